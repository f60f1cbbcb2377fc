package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The first-download e-coupons given to the member.
 */
public class CyteRoFirstDownloadByAutoResponse {

    public String returnCode;

    public String message;

    public List<CyteRoDetail> data;
}
