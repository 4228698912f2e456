/*
 * A reply with one integer total, which is 0 when the key is absent.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradStatisticsResponse extends CommonResponse {

    public int total;
}
