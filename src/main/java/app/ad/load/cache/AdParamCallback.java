/*
 * Logs the ad SDK's per-ad callbacks (click, open result and status change) through AdLogger. Each
 * log line is built from a description of the ad parameters, a labelled status and, for failed
 * loads only, the error details. One shared instance is created lazily on the first getInstance
 * call, using AdParamCallbackFactory as the initializer. Native-load callbacks are accepted but
 * ignored.
 */
package app.ad.load.cache;

import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ad.base.common.log.AdLogger;
import app.sdk.ad.result.OpenResult;
import app.sdk.ad.result.AdError;

public final class AdParamCallback implements ADManager.ADParamCallback {
    /**
     * Kotlin's lazy(initializer) defaults to synchronized mode, so concurrent first calls to
     * getInstance still share one instance.
     */
    public static final Lazy<AdParamCallback> instanceDelegate = LazyKt.lazy(AdParamCallbackFactory.INSTANCE);

    public static AdParamCallback getInstance() {
        return instanceDelegate.getValue();
    }

    // Error details are only reported for a failed load
    public final String describeError(ADParam param, int status) {
        if (status == ADParam.STATUS_LOAD_FAIL) {

            AdError error;
            // The assignment inside the condition reads the error once. A null param or a null
            // error falls through to the empty string.
            if (param != null && (error = param.getError()) != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                CharSequence code = error.getCode();
                // Each part is appended only when non-empty. For example, code "3" and desc
                // "timeout" with no platform fields give "[code:3 desc:timeout ]". An error with
                // no fields set gives "[]".
                if (code != null && code.length() != 0) {
                    builder.append("code:")
                            .append(error.getCode())
                            .append(" ");
                }

                CharSequence desc = error.getDesc();
                if (desc != null && desc.length() != 0) {
                    builder.append("desc:")
                            .append(error.getDesc())
                            .append(" ");
                }

                CharSequence platformCode = error.getPlatformCode();
                if (platformCode != null && platformCode.length() != 0) {
                    builder.append("platformCode:").append(error.getPlatformCode()).append(" ");
                }

                CharSequence platformMsg = error.getPlatformMsg();
                if (platformMsg != null && platformMsg.length() != 0) {
                    builder.append("platformMSG:")
                            .append(error.getPlatformMsg());
                }

                builder.append("]");
                return builder.toString();
            }
        }


        // This is the result for every status other than a failed load, and for a failed load with
        // no error attached.
        return "";
    }

    /**
     * Known status constants get a label, and any other code gets an empty label. The raw number
     * is always kept in brackets, so an unmatched 99 yields "[99]".
     */
    public final String describeStatus(int status) {
        String statusDesc = "";
        if (status == ADParam.STATUS_LOADING) {
            statusDesc = "加载中";
        } else if (status == ADParam.STATUS_LOAD_FAIL) {
            statusDesc = "加载失败";
        } else if (status == ADParam.STATUS_LOAD_SUCCESS) {
            statusDesc = "加载成功";
        } else if (status == ADParam.STATUS_LOAD_UNKNOWN_ERROR) {
            statusDesc = "加载未知错误";
        } else if (status == ADParam.STATUS_OPENING) {
            statusDesc = "打开中";
        } else if (status == ADParam.STATUS_OPENED) {
            statusDesc = "打开结束";
        } else if (status == ADParam.STATUS_CLOSING) {
            statusDesc = "关闭中";
        } else if (status == ADParam.STATUS_CLOSED) {
            statusDesc = "关闭结束";
        }

        return statusDesc + "[" + status + "]";
    }

    public final String describeParam(ADParam param) {
        String content = null;
        // A null param yields a fixed message rather than a NullPointerException, so every
        // callback can log whatever the SDK passes.
        if (param == null) {
            content = "adParam is null";
        } else {
            content = "广告:" + param.getPositionName() + " 类型:" + param.getType() + " 策略:" + param.getStrategyName() + " 平台:" + param.getPlatformName() + " id:" + param.getId() + " ecpm:" + param.getEcpm();
        }
        return content;
    }

    @Override
    public void onClicked(ADParam adParam) {
        AdLogger.INSTANCE.log("AdParamCallback", "onClicked: " + this.describeParam(adParam));

    }

    @Override
    public void onOpenResult(ADParam adParam, OpenResult openResult, AdError error) {
        if (openResult == OpenResult.SUCCESS) {
            AdLogger.INSTANCE.log("AdParamCallback", "onOpenResult: " + this.describeParam(adParam));
        } else {
            // A missing error is concatenated as the text "null".
            AdLogger.INSTANCE.log("AdParamCallback", "onOpenResult: " + this.describeParam(adParam) + " error:" + (error != null ? error.getErrorMessage() : null));
        }

    }

    @Override
    public void onStatusChanged(ADParam adParam, int status) {
        // When the status is not a failed load, describeError returns an empty string, so the line
        // ends with a trailing space.
        AdLogger.INSTANCE.log("AdParamCallback", "onStatusChanged: " + this.describeParam(adParam) + " " + this.describeStatus(status) + " " + this.describeError(adParam, status));

    }

    @Override
    public void onNativeLoaded(ADParam adParam) {

    }
}
