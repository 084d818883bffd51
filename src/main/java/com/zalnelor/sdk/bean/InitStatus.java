/*
 * Three final subclasses mark the stages of SdkManagerImpl.init, and callers tell them apart with
 * instanceof. Before any init the value holding them is null, which is none of the three.
 */
package com.zalnelor.sdk.bean;

/**
 * State of the SDK init: running, done with the gateway's result, or failed.
 */
public abstract class InitStatus {

    public static final class Initing extends InitStatus {
        @Override
        public String toString() {
            return "Initing";
        }
    }

    public static final class InitSucs extends InitStatus {
        private final IInitResult initResult;

        /**
         * Holds the result built from the gateway's answer; getInitResult returns that same object
         * each time.
         */
        public InitSucs(IInitResult initResult) {
            this.initResult = initResult;
        }

        public IInitResult getInitResult() {
            return initResult;
        }

        @Override
        public String toString() {
            return "InitSucs";
        }
    }

    public static final class InitErr extends InitStatus {
        /**
         * Either the PuluSdkException for a refused request or whatever was thrown while asking;
         * toString puts it in the init debug log line.
         */
        public final Throwable error;

        public InitErr(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "InitErr(" + error + ")";
        }
    }
}
