/*
 * Keeps one ReactApplicationContext in a static field, so any code can read back the last context
 * passed to set.
 */
package com.elravia.ylyl.ads;

import com.facebook.react.bridge.ReactApplicationContext;

// 管理 ReactContext
public class MReactContext {
  static ReactApplicationContext context;
  public static ReactApplicationContext get () {
    return context;
  }
  public static void set (ReactApplicationContext rContext) {
    context = rContext;
  }
}
