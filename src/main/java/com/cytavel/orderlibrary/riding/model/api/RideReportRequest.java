/*
 * Builds the "user.ride.report" request, whose body fields are filled from RideManager when the
 * command is built. The caller sets orderGuid first. Jackson ignores unknown properties, and
 * Lombok generates chained setters plus equality and hashing that include the parent's fields.
 */
package com.cytavel.orderlibrary.riding.model.api;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.bundlelibrary.business.command.request.ApiRequest;
import com.cytavel.common.log.Logger;
import com.cytavel.common.util.JsonUtils;
import com.cytavel.corebundle.net.command.impl.ApiCommand;
import com.cytavel.orderlibrary.riding.RideManager;
import com.cytavel.orderlibrary.riding.model.entity.location.LocationRecord;
import com.cytavel.orderlibrary.riding.model.entity.location.OrderUploadData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class RideReportRequest extends ApiRequest {
    private Integer distance;
    private String orderGuid;
    private List<LocationRecord> point;


    public RideReportRequest() {
        super("user.ride.report");
    }

    @Override
    public ApiCommand buildCmd(Context ctx, ApiCallback<Object> handler) {
        OrderUploadData locationData = RideManager.getInstance().getUploadData(ctx);
        Logger.log("ride location upload data=>" + JsonUtils.toJson(locationData));
        String orderId = RideManager.getInstance().getOrderId(ctx);
        // Stored data is sent only when it exists and the stored order id equals the orderGuid the
        // caller set. Otherwise distance is sent as 0 for the stored id, and point keeps whatever
        // it held. getOrderId returns an empty string rather than null, so equals can always be
        // called.
        if (locationData != null && orderId.equals(this.orderGuid)) {
            setOrderGuid(orderId);
            setPoint(locationData.getLocationRecords());
            setDistance(locationData.getDistance());
        } else {
            setDistance(0);
            setOrderGuid(orderId);
        }
        return super.buildCmd(ctx, handler);
    }
}
