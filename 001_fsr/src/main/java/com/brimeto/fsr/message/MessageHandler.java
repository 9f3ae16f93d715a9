package com.brimeto.fsr.message;

/**
 * メッセージハンドラ(MessageQueueと同じ役割)
 */
public class MessageHandler extends MessageQueue {
}
