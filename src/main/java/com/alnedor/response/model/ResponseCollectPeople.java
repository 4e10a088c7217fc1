/*
 * Response pairing a list of TechCollectionInfo entries with ResponseBase's failure flag and
 * message. The list is null until it is set.
 */
package com.alnedor.response.model;

import com.alnedor.model.TechCollectionInfo;

import java.util.List;

public class ResponseCollectPeople  extends ResponseBase{
  private  List<TechCollectionInfo> TechCollections;

    public List<TechCollectionInfo> getTechCollections() {
        return TechCollections;
    }

    public void setTechCollections(List<TechCollectionInfo> techCollections) {
        TechCollections = techCollections;
    }
}
