package com.zenvirex.paysdk;

import java.util.Map;

/**
 * The result of an Alipay payV2 call, read from the map it returns: resultStatus ("9000" means
 * paid), result and memo. A missing map or key leaves the field null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
