package com.brivolix.huixinfu.utils.rlsb;

/**
 * The face-compare reply as JSON text ({"result":{"score":…}}).
 */
public class ResponseResult {
    private final String jsonRes;

    public ResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
