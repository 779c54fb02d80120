package com.zxing.demo.zxing.result;

import android.app.Activity;

import com.a.a.b.a.q;
import com.a.a.b.a.u;
import com.a.a.l;

/**
 * 将获取到结果交给适当的解析器进行解析
 */
public final class ResultHandlerFactory {
    private static q toParsedResult(l rawResult) {
      return u.c(rawResult);
    }

    /**
     * Every result is handled as plain text, because the returned handler is always a
     * TextResultHandler.
     */
    public static ResultHandler createHandler(Activity activity, l rawResult) {
      q result = toParsedResult(rawResult);
      result.b();
      return new TextResultHandler(activity, result);
    }

}
