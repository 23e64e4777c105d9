/*
 * Holds one constant: the full name of a custom permission string.
 */
package com.gw.gdsystem.workguangdongmanagersys;

public final class Manifest {
    public static final class permission {
        public static final String workyidaoruplatform = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.guowang.gw.workyidaoruplatform";
    }
}
