/*
 * Gson model of profile switches, most of them strings where "1" means on. Fields with
 * SerializedName get that name from Gson directly. The three public ServerKey fields get their
 * JSON names only when Gson is built with AnnotatedFieldNamingStrategy. The is-methods turn the
 * raw strings into booleans, but the rule for a missing value differs from switch to switch.
 */
package sdk.config.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ProfileConfig {
  @SerializedName("tool")
  private String tool;
  /**
   * wallpaper, assist and opb are the ServerKey fields; their JSON names come from KeyResolver
   * through the naming strategy.
   */
  @ServerKey("n1")
  public String wallpaper;
  @ServerKey("o1")
  public String assist;
  @SerializedName("phone")
  private String phone;
  @SerializedName("lottery")
  private String lottery;
  @SerializedName("ggl")
  private String google;
  @SerializedName("ccy")
  private String ccyCode;
  @SerializedName("wd")
  private String withdraw;
  @SerializedName("yx")
  private String yxCode;
  @ServerKey("p1")
  public String opb;
  @SerializedName("csy")
  private String csyCode;
  @SerializedName("r_enable")
  private String rEnable;
  @SerializedName("r_enable2")
  private String rEnable2;
  @SerializedName("r_report")
  private String report;

  /**
   * A null value counts as on, but an empty string does not: null gives true, "" gives false, "1"
   * gives true and "0" gives false.
   */
  public final boolean isEnable2() {
    return this.rEnable2 == null || Intrinsics.areEqual(this.rEnable2, "1");
  }

  public final String getWallpaper() {
    return this.wallpaper;
  }

  /**
   * Same rule as isEnable2: only null or "1" gives true, so an empty string reads as off.
   */
  public final boolean isEnable() {
    return this.rEnable == null || Intrinsics.areEqual(this.rEnable, "1");
  }


  /**
   * Unlike isEnable, a null value here reads as off; only the exact string "1" gives true.
   */
  public final boolean isGoogleEnabled() {
    return Intrinsics.areEqual(this.google, "1");
  }

  public final boolean isPhoneEnabled() {
    return Intrinsics.areEqual(this.phone, "1");
  }

  public final boolean isCsyEnabled() {
    CharSequence value = this.csyCode;
    // Mapping an empty string to null does not change the outcome: null, "" and "0" all give
    // false, and only "1" gives true.
    return Intrinsics.areEqual(value == null || value.length() == 0 ? null : value, "1");
  }

  public final String getYxCode() {
    return this.yxCode;
  }

  public final boolean isOpbEnabled() {
    return Intrinsics.areEqual(this.opb, "1");
  }

  public final boolean isLotteryEnabled() {
    return Intrinsics.areEqual(this.lottery, "1");
  }

  public final boolean isCcyEnabled() {
    return Intrinsics.areEqual(this.ccyCode, "1");
  }

  public final boolean isReportEnabled() {
    CharSequence value = this.report;
    // As with isCsyEnabled, both null and an empty string give false.
    return Intrinsics.areEqual(value == null || value.length() == 0 ? null : value, "1");
  }

  // A missing or empty value counts as enabled.
  public final boolean isYxEnabled() {
    CharSequence value = this.yxCode;
    if (value == null || value.length() == 0) {
      return true;
    } else {
      // Any non-empty value other than "1", such as "0", turns the switch off.
      return Intrinsics.areEqual(value, "1");
    }
  }

  public final String getTool() {
    return this.tool;
  }

  @Override
  public String toString() {
    // The string leaves out withdraw, rEnable, rEnable2 and report, which equals and hashCode
    // still compare, and a null field prints as "null".
    return "tl:" + this.tool + ", wp:" + this.wallpaper + ", as:" + this.assist + ", ph:" + this.phone + ", lot:" + this.lottery + " ggl:" + this.google + ", ccy:" + this.ccyCode + ", yx:" + this.yxCode + ", opb:" + this.opb + ", csy:" + this.csyCode;
  }

  @Override
  public boolean equals(Object other) {
    // Compares all fourteen fields with null-aware equality, so two instances with the same nulls
    // in the same places are equal.
    if (this == other) return true;
    if (!(other instanceof ProfileConfig)) return false;

    ProfileConfig that = (ProfileConfig) other;

    if (!Intrinsics.areEqual(this.tool, that.tool)) return false;
    if (!Intrinsics.areEqual(this.wallpaper, that.wallpaper)) return false;
    if (!Intrinsics.areEqual(this.assist, that.assist)) return false;
    if (!Intrinsics.areEqual(this.phone, that.phone)) return false;
    if (!Intrinsics.areEqual(this.google, that.google)) return false;
    if (!Intrinsics.areEqual(this.ccyCode, that.ccyCode)) return false;
    if (!Intrinsics.areEqual(this.withdraw, that.withdraw)) return false;
    if (!Intrinsics.areEqual(this.lottery, that.lottery)) return false;
    if (!Intrinsics.areEqual(this.yxCode, that.yxCode)) return false;
    if (!Intrinsics.areEqual(this.opb, that.opb)) return false;
    if (!Intrinsics.areEqual(this.csyCode, that.csyCode)) return false;
    if (!Intrinsics.areEqual(this.rEnable, that.rEnable)) return false;
    if (!Intrinsics.areEqual(this.rEnable2, that.rEnable2)) return false;
    return Intrinsics.areEqual(this.report, that.report);
  }

  @Override
  public int hashCode() {
    // Folds the same fourteen fields as equals with multiplier 31, counting null as 0, so equal
    // objects get equal hashes. Field order matters, and the int may overflow and wrap. For
    // example, if only tool is "a" (hash 97), the result is 97 times 31 to the 13th power, taken
    // modulo 2^32.
    int result = 0;
    result = 31 * result + (this.tool != null ? this.tool.hashCode() : 0);
    result = 31 * result + (this.wallpaper != null ? this.wallpaper.hashCode() : 0);
    result = 31 * result + (this.assist != null ? this.assist.hashCode() : 0);
    result = 31 * result + (this.phone != null ? this.phone.hashCode() : 0);
    result = 31 * result + (this.google != null ? this.google.hashCode() : 0);
    result = 31 * result + (this.ccyCode != null ? this.ccyCode.hashCode() : 0);
    result = 31 * result + (this.withdraw != null ? this.withdraw.hashCode() : 0);
    result = 31 * result + (this.lottery != null ? this.lottery.hashCode() : 0);
    result = 31 * result + (this.yxCode != null ? this.yxCode.hashCode() : 0);
    result = 31 * result + (this.opb != null ? this.opb.hashCode() : 0);
    result = 31 * result + (this.csyCode != null ? this.csyCode.hashCode() : 0);
    result = 31 * result + (this.rEnable != null ? this.rEnable.hashCode() : 0);
    result = 31 * result + (this.rEnable2 != null ? this.rEnable2.hashCode() : 0);
    result = 31 * result + (this.report != null ? this.report.hashCode() : 0);
    return result;
  }
}
