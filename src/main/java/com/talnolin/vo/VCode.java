package com.talnolin.vo;

/**
 * Answer of the verification-code request. The code object carries the sms code itself, which the
 * register, bind and reset screens compare with what the user types.
 */
public class VCode {

    private Code code; // 验证码

    @Override
    public String toString() {
        return "VCode{" +
                "code=" + code +
                '}';
    }

    public Code getCode() {
        return code;
    }

    public static class Code {
        public String code; // 短信验证码

        @Override
        public String toString() {
            return "Code{" +
                    "code='" + code + '\'' +
                    '}';
        }
    }
}
