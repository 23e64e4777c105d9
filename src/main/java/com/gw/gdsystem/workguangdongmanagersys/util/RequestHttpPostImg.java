/*
 * Uploads one bitmap as a raw JPEG request body on a background thread and reports the outcome to
 * a Handler. Each constructor compresses the bitmap at once into a new file under the external
 * storage "temple" folder. run() then POSTs that file with an Authorization header, and an
 * optional picName header. The caller gets what 0 with the parsed reply map in obj on HTTP 200,
 * what 2 on any other status and what 1 on any exception. The file is deleted afterwards in every
 * case, so a second run of the same instance would find it gone.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RequestHttpPostImg extends Thread
{
	private String uri;
	private String picName;
	private File file;
	private Handler handler;
	private Context context;
	/**
	 * Leaves picName null, so run() sends no picName header; the compression and file write happen
	 * here on the caller's thread, before start().
	 */
	public RequestHttpPostImg(Context context,Handler handler, String uri, Bitmap bmp)
	{
		this.handler = handler;
		this.uri = uri;
		this.context = context;
		File dir = new File(Environment.getExternalStorageDirectory()+"/temple");
		if(!dir.exists())
			dir.mkdirs();
		// each upload its own file, so one made before the last has been sent does not overwrite it
		file = new File(Environment.getExternalStorageDirectory()+"/temple", "temp" + System.nanoTime() + ".jpg");
		PicUtils.compressBmpToFile(bmp,file);
	}

	/**
	 * Same as the other constructor, except that run() also sends picName as a request header.
	 */
	public RequestHttpPostImg(Context context,Handler handler, String uri,String picName, Bitmap bmp)
	{
		this.handler = handler;
		this.uri = uri;
		this.picName = picName;
		this.context = context;
		File dir = new File(Environment.getExternalStorageDirectory()+"/temple");
		if(!dir.exists())
			dir.mkdirs();
		// each upload its own file, so one made before the last has been sent does not overwrite it
		file = new File(Environment.getExternalStorageDirectory()+"/temple", "temp" + System.nanoTime() + ".jpg");
		PicUtils.compressBmpToFile(bmp,file);
	}

	public synchronized void run()
	{
		HttpPost httpPost = new HttpPost(uri);
		HttpClient httpClient = new DefaultHttpClient();
		httpPost.addHeader("Authorization","AUTHORIZATION_PLACEHOLDER");
		if(picName!=null)
		httpPost.addHeader("picName",picName);

		// Both timeouts are 10000 ms: the first bounds opening the connection, the second the wait
		// between received data.
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
		FileEntity reqEntity = new FileEntity(file, "binary/octet-stream");
		try
		{
			httpPost.setEntity(reqEntity);
			reqEntity.setContentEncoding("binary/octet-stream");
			HttpResponse httpResponse = httpClient.execute(httpPost);
			Log.e("code",httpResponse.getStatusLine().getStatusCode()+"");
			// Only a 200 response has its body read, as UTF-8; a body that is not the expected XML
			// yields an empty map, whose get calls return null.
			if(httpResponse.getStatusLine().getStatusCode() == 200){
				String info = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				Log.e("RequestHttpPostImg",info);
				HashMap<String, String> hashMap = parseXMLWithPull(info);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = hashMap;
				Bundle data = new Bundle();
				// The Bundle carries nothing; receivers must take the reply map from obj.
				msg.setData(data);
				Log.e("TAG",hashMap.get("IsSuccess")+"========"+hashMap.get("Message"));
				handler.sendMessage(msg);
			}
			else
			{
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}
		catch (Exception e){
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
		finally {
			// the connection and the upload's file are released whatever the answer
			httpClient.getConnectionManager().shutdown();
			file.delete();
		}
	}
	
	/**
	 * Reads the text of IsSuccess and Message elements and copies it into the map only when a
	 * ResponseMessage end tag is reached, so a reply without that wrapper gives an empty map. A
	 * later IsSuccess or Message overwrites an earlier one. E.g.
	 * <ResponseMessage><IsSuccess>true</IsSuccess><Message>ok</Message></ResponseMessage> gives
	 * {IsSuccess=true, Message=ok}.
	 */
	private HashMap<String,String> parseXMLWithPull(String xmlData) {
		 HashMap<String, String> hashMap = new HashMap<>();
		    try {
		        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		        XmlPullParser xmlPullParser = factory.newPullParser();
		        xmlPullParser.setInput(new StringReader(xmlData));
		        int eventType = xmlPullParser.getEventType();
		        String isSuccess = "";
		        String message = "";
		        while (eventType != XmlPullParser.END_DOCUMENT) {
		            // getName() is null for text events; calling equals on the literals keeps that
		            // from throwing.
		            String nodeName = xmlPullParser.getName();
		            switch (eventType) {
		                // 开始解析某个结点
		                case XmlPullParser.START_TAG: {
		                    if ("IsSuccess".equals(nodeName)) {
		                        // nextText() leaves the parser on the element's end tag, so the
		                        // loop's next() continues after it.
		                        isSuccess = xmlPullParser.nextText();
		                    } else if ("Message".equals(nodeName)) {
		                        message = xmlPullParser.nextText();
		                    }
		                    break;
		                }
		                // 完成解析某个结点
		                case XmlPullParser.END_TAG: {
		                    if ("ResponseMessage".equals(nodeName)) {
		                    	Log.e("MainActivity", "id is " + isSuccess);
		                        Log.e("MainActivity", "name is " + message);
		                        hashMap.put("IsSuccess", isSuccess);
		                        hashMap.put("Message", message);
		                    }
		                    break;
		                }
		                default:
		                    break;
		            }
		            eventType = xmlPullParser.next();
		        }
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    return hashMap;
	}
	
}
