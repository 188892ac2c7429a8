/*
 * Upload payload pairing a distance with its list of location points.
 */
package com.cytavel.orderlibrary.riding.model.entity.location;

import java.util.List;

import lombok.Data;

@Data
public class OrderUploadData {
    private int distance;
    private List<LocationRecord> locationRecords;
}
