/*
 * Turns a raw ZXing decode result into a parsed one through ResultParser and wraps it in a
 * handler. Whatever result type ResultParser returns, the handler is a TextResultHandler.
 */
package com.zxing.demo.zxing.result;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.Result;

/**
 * 将获取到结果交给适当的解析器进行解析
 */
public final class ResultHandlerFactory {
    private static ParsedResult toParsedResult(Result rawResult) {
      return ResultParser.parseResult(rawResult);
    }

    public static ResultHandler createHandler(Activity activity, Result rawResult) {
      ParsedResult result = toParsedResult(rawResult);
      // The raw result is not passed on, so the handler's rawResult is null.
      return new TextResultHandler(activity, result);
    }

}
