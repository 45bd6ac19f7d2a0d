/*
 * Presents an SdkConfig under short accessor names. Each getter reads one getter of the wrapped
 * config and turns null into an empty string. toString joins all nine values in a fixed order.
 */
package sdk.config.model;

public final class ToutiaoConfigWrapper {
  /** 原始数据 */
  public final SdkConfig raw;

  /**
   * raw is stored without a check, and every getter dereferences it, so a null raw makes each
   * getter throw NullPointerException.
   */
  public ToutiaoConfigWrapper(SdkConfig raw) {
    this.raw = raw;
  }

  /**
   * sec is the config's appKey.
   */
  public final String getSec() {
    String s = this.raw.getAppKey();
    return s == null ? "" : s;
  }

  /** 应用ID */
  public final String getAppId() {
    String s = this.raw.getAppId();
    return s == null ? "" : s;
  }

  /**
   * part is the config's code value.
   */
  public final String getPart() {
    String s = this.raw.getCode();
    return s == null ? "" : s;
  }

  public final String getNl() {
    String s = this.raw.getListMsg();
    return s == null ? "" : s;
  }

  /**
   * nf and ns read secondaryValue and tertiaryValue, the two SdkConfig fields whose JSON names
   * come from ServerKey.
   */
  public final String getNf() {
    String s = this.raw.getSecondaryValue();
    return s == null ? "" : s;
  }

  public final String getVf() {
    String s = this.raw.getVideoBack();
    return s == null ? "" : s;
  }

  public final String getNs() {
    String s = this.raw.getTertiaryValue();
    return s == null ? "" : s;
  }

  public final String getRe() {
    String s = this.raw.getRelatedMsg();
    return s == null ? "" : s;
  }

  public final String getVs() {
    String s = this.raw.getVideoBase();
    return s == null ? "" : s;
  }

  @Override
  public String toString() {
    // Built from the null-safe getters, so a missing value prints as empty rather than "null".
    return "Toutiao(appid:" + this.getAppId() + ", part:" + this.getPart() + ", sec:" + this.getSec() + ", nl:" + this.getNl() + ",nf:" + this.getNf() + ",ns:" + this.getNs() + ",vf:" + this.getVf() + ",vs:" + this.getVs() + ",re:" + this.getRe() + ")";
  }
}
