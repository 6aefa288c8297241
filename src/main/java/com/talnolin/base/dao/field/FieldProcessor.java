/*
 * A hook that can change a built APIRequest before it is sent; throwing APIException stops the
 * send and reports that error.
 */
package com.talnolin.base.dao.field;

import com.talnolin.base.dao.APIException;
import com.talnolin.base.dao.APIRequest;

/**
 * 字段处理自定义执行类
 * 对于符合一些特定的规则参数请求的处理方法
 */
public interface FieldProcessor {
    public void process(APIRequest request) throws APIException;
}
