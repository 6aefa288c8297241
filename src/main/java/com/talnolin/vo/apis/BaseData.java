/*
 * Serializable holder for a list of medical records; its toString prints the list through each
 * record's own toString.
 */
package com.talnolin.vo.apis;

import java.io.Serializable;
import java.util.List;

public class BaseData implements Serializable {

    public List<MedicalRecordObj> medicalrecords;

    @Override
    public String toString() {
        return "BaseData{" +
                "medicalrecords=" + medicalrecords +
                '}';
    }
}
