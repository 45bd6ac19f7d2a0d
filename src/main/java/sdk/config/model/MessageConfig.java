package sdk.config.model;

import java.io.Serializable;

import oo0oOo0O.o0oo0OO.ooOoOO00.O000OOOO.o0oooOo;
import sdk.runtime.StaticInitHook;

/**
 * loadingMessage and finishMessage have no initial value, so they stay null unless set. The key
 * "finshMsg" must match the input spelling exactly.
 */
public final class MessageConfig implements Serializable {
  @o0oooOo("msgId")
  private String msgId = "";
  @o0oooOo("msgType")
  private String msgType = "";
  @o0oooOo("icon1")
  private String primaryIcon = "";
  @o0oooOo("text1")
  private String primaryText = "";
  @o0oooOo("icon2")
  private String secondaryIcon = "";
  @o0oooOo("text2")
  private String secondaryText = "";
  @o0oooOo("btnText")
  private String buttonText = "";
  @o0oooOo("per")
  private String percentage = "0";
  @o0oooOo("loadingMsg")
  private String loadingMessage;
  @o0oooOo("finshMsg")
  private String finishMessage;

  // Runs the shared hook once when this class is initialised.
  static {
    StaticInitHook.onClassInit();
  }

  public final String getMsgType() {
    return this.msgType;
  }
}
