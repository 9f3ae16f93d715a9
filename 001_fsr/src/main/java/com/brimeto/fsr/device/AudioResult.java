/*
 * Declares eight fixed result codes, numbered 0 to 7 in declaration order, with getValue returning
 * the number and toString returning the name.
 */
package com.brimeto.fsr.device;

public final class AudioResult {
  /*
   * 正常終了
   */
  public final static AudioResult resultOk = new AudioResult("EFSAIF_RetOk", (byte) 0);
  /*
   * 非同期実行正常終了
   */
  public final static AudioResult resultAsync = new AudioResult("EFSAIF_RetASync");

  /*
   * パラメータに指定された値が不正
   */
  public final static AudioResult errorParameter = new AudioResult("EFSAIF_ErrorParameter");
  /*
   * 操作が不正
   */
  public final static AudioResult errorOperation = new AudioResult("EFSAIF_ErrorOperation");
  /*
   * タイムアウト
   */
  public final static AudioResult errorTimeout = new AudioResult("EFSAIF_ErrorTimeout");
  /*
   * メモリエラー
   */
  public final static AudioResult errorMemory = new AudioResult("EFSAIF_ErrorMemory");
  /*
   * 使用可能なリソースがない
   */
  public final static AudioResult errorNoResource = new AudioResult("EFSAIF_ErrorNoResource");

  /*
   * 異常
   */
  public final static AudioResult errorAbnormal = new AudioResult("EFSAIF_ErrorAbnormal");

  public final int getValue() { return ordinal; }

  @Override
  public final String toString() { return name; }

  private AudioResult(String name) {
    this.name = name;
    ordinal = next_ordinal++;
  }

  /**
   * Only resultOk uses this constructor, so it gets 0 and the later constants count up from 1 in
   * order; errorTimeout, for example, gets 4.
   */
  private AudioResult(String name, byte unused) {
    this.name = name;
    ordinal = 0;
    next_ordinal = 1;
  }

  private final int ordinal;
  private final String name;

  private static AudioResult[] values = { resultOk, resultAsync, errorParameter, errorOperation, errorTimeout, errorMemory, errorNoResource, errorAbnormal, };
  /**
   * Static fields initialize in textual order, so this reset to 0 runs after all eight constants
   * are numbered and leaves them unchanged.
   */
  private static int next_ordinal = 0;
}
