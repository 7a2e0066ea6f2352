/*
 * Keys and status codes for the local broadcast that cric_GetRemoteData sends after each fetch,
 * whose extras carry STATUS and the response text.
 */
package cric.t20.worldcup2016.buzz;

public class cric_Constant {

    //Constants
    public static final String SERVICE_RESPONSE = "response";
    public static final String REMOTE_DATA_INTENT = "cric.t20.worldcup2016.buzz.REMOTE_DATA_INTENT";
    public static final String STATUS = "status";
    public static final int SUCCESS = 1;
    public static final int ERROR = 0;
}
