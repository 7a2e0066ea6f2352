package cric.t20.worldcup2016.buzz;

public final class Manifest {
    public static final class permission {
        /**
         * Permission required to receive GCM messages
         */
        public static final String C2D_MESSAGE="cric.t20.worldcup2016.buzz.permission.C2D_MESSAGE";
    }
}
