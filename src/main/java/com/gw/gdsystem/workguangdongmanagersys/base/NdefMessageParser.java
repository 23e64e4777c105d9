/*
 * Decodes the whole payload of each record as UTF-8 text, whatever the record type. Each result is
 * wrapped in an anonymous ParsedNdefRecord, and the list keeps the records' order.
 */
package com.gw.gdsystem.workguangdongmanagersys.base;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns each record of a message into a ParsedNdefRecord whose text is the record's payload.
 */
public class NdefMessageParser {

    public static List<ParsedNdefRecord> parse(NdefMessage message) {
        List<ParsedNdefRecord> records = new ArrayList<ParsedNdefRecord>();
        for (NdefRecord record : message.getRecords()) {
            final String text = new String(record.getPayload(), Charset.forName("UTF-8"));
            records.add(new ParsedNdefRecord() {
                @Override
                public String getViewText() {
                    return text;
                }
            });
        }
        return records;
    }
}
