/*
 * Immutable one-string wrapper; the private constructor makes getInstance the only way to create
 * it.
 */
package com.dorrivik.yinyuehezou.bean;

public class MessageWrap  {

  public final String message;

  public static MessageWrap getInstance(String message){
      return new MessageWrap(message);
  }

  private MessageWrap(String message){
      this.message=message;
  }

}
