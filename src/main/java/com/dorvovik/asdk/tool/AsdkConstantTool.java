/*
 * Holds fixed string values as public static final constants that other code reads directly,
 * without creating an instance.
 */
package com.dorvovik.asdk.tool;

public class AsdkConstantTool
{
  public static final String cpid = "YOUR_CP_ID";
  public static final String gameid = "YOUR_GAME_ID";
  public static final String gamekey = "YOUR_GAME_KEY";
  public static final String gamename = "demo_game_center";
  public static final String imei_key = "YOUR_IMEI_KEY";
}
