/*
 * Gson request body holding a bulkList of SignDocument entries; the no-arg constructor leaves the
 * list null, and the others take a caller's list or build one.
 */
package ru.cytanex.apijson.sign.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.cytanex.apijson.sign.dto.SignDocument;

public class PreSignRequest {

    @SerializedName("bulkList")
    ArrayList<SignDocument> bulkList;

    public PreSignRequest(){

    }

    public PreSignRequest(ArrayList<SignDocument> bulkList){
        this.bulkList = bulkList;
    }

    /**
     * Builds a new one-element list from the given id and operation type.
     */
    public PreSignRequest(String docId, String operationType) {
        ArrayList<SignDocument> bulkList = new ArrayList<>();
        bulkList.add(new SignDocument(docId, operationType));
        this.bulkList = bulkList;
    }

}
