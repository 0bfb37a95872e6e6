package com.zenvirex.paysdk;

import java.util.Map;

/**
 * The result of an Alipay payV2 call, read from the map it returns: resultStatus ("9000" means
 * paid) and result. A missing map or key leaves the field null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
