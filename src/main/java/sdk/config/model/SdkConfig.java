/*
 * Gson model naming which ad SDK is in use and carrying its credentials and message, video and
 * related settings. The SerializedName fields keep fixed JSON keys, while secondaryValue and
 * tertiaryValue are named through ServerKey. Every field starts as an empty string, so absent keys
 * read as "" rather than null.
 */
package sdk.config.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SdkConfig {

  @SerializedName("sdkType")
  private String sdkType = "";
  @SerializedName("appid")
  private String appId = "";
  @SerializedName("code")
  private String code = "";
  @SerializedName("appkey")
  private String appKey = "";
  @SerializedName("list_msg")
  private String listMsg = "";
  /**
   * These two public fields get their JSON names only when Gson uses AnnotatedFieldNamingStrategy.
   */
  @ServerKey("s1")
  public String secondaryValue = "";
  @ServerKey("t1")
  public String tertiaryValue = "";
  @SerializedName("video_back")
  private String videoBack = "";
  @SerializedName("video_base")
  private String videoBase = "";
  @SerializedName("related_msg")
  private String relatedMsg = "";

  public final String getAppId() {
    return this.appId;
  }

  /**
   * Exact, case-sensitive match: "tt" gives true, while "TT" or the default "" gives false.
   */
  public final boolean isToutiao() {
    return Intrinsics.areEqual(this.sdkType, "tt");
  }

  public final String getAppKey() {
    return this.appKey;
  }

  /**
   * Also exact: only "baidu" makes this true, and an empty sdkType makes both type checks false.
   */
  public final boolean isBaidu() {
    return Intrinsics.areEqual(this.sdkType, "baidu");
  }

  public final String getSecondaryValue() {
    return this.secondaryValue;
  }

  public final String getVideoBack() {
    return this.videoBack;
  }

  public final String getListMsg() {
    return this.listMsg;
  }

  public final String getCode() {
    return this.code;
  }

  public final String getSdkType() {
    return this.sdkType;
  }

  public final String getRelatedMsg() {
    return this.relatedMsg;
  }

  public final String getVideoBase() {
    return this.videoBase;
  }

  /**
   * Changing sdkType changes what isToutiao and isBaidu report next, and a null value makes both
   * false.
   */
  public final void setSdkType(String newValue) {
    this.sdkType = newValue;
  }

  public final String getTertiaryValue() {
    return this.tertiaryValue;
  }
}
