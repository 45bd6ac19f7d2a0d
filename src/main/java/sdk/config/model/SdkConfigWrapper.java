/*
 * Read-only view of an SdkConfig that returns the app id with null replaced by an empty string.
 */
package sdk.config.model;

public final class SdkConfigWrapper {
  /** 原始数据 */
  public final SdkConfig raw;

  public SdkConfigWrapper(SdkConfig raw) {
    this.raw = raw;
  }

  /** 应用ID，为空时返回空串 */
  public final String getAppId() {
    String s = this.raw.getAppId();
    return s == null ? "" : s;
  }
}
