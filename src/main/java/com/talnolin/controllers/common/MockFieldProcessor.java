/*
 * A field processor whose process step does nothing, leaving every request parameter unchanged.
 */
package com.talnolin.controllers.common;

import com.talnolin.base.dao.APIException;
import com.talnolin.base.dao.APIRequest;

public class MockFieldProcessor extends AbstractFieldProcessor {

    @Override
    public void process(APIRequest request) throws APIException {
    }

}
