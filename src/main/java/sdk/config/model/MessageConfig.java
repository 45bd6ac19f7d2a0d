/*
 * Serializable Gson model for a message payload: a type and id, two icon and text pairs, a button
 * label, a percentage, and loading and finish messages. Each field is bound to its JSON key by
 * SerializedName, and only msgType has a getter here.
 */
package sdk.config.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import sdk.runtime.StaticInitHook;

public final class MessageConfig implements Serializable {
  @SerializedName("msgId")
  private String msgId = "";
  @SerializedName("msgType")
  private String msgType = "";
  @SerializedName("icon1")
  private String primaryIcon = "";
  @SerializedName("text1")
  private String primaryText = "";
  @SerializedName("icon2")
  private String secondaryIcon = "";
  @SerializedName("text2")
  private String secondaryText = "";
  @SerializedName("btnText")
  private String buttonText = "";
  /**
   * The percentage is kept as text, with "0" when the key is absent.
   */
  @SerializedName("per")
  private String percentage = "0";
  /**
   * loadingMessage and finishMessage have no default, so they stay null when their keys are
   * absent.
   */
  @SerializedName("loadingMsg")
  private String loadingMessage;
  /**
   * Gson matches this key exactly as written, so renaming it changes which JSON entry fills the
   * field.
   */
  @SerializedName("finshMsg")
  private String finishMessage;

  // Runs the shared hook once when this class is initialised.
  static {
    StaticInitHook.onClassInit();
  }

  public final String getMsgType() {
    return this.msgType;
  }
}
