// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_BLANK_UNIT_ID = 40001;
    public static final int ERROR_CODE_NOT_READY = 40002;
    public static final int ERROR_CODE_NO_CONTAINER = 40003;
    public static final int ERROR_CODE_RENDER = 40004;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
