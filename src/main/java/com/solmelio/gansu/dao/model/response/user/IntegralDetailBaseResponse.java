/*
 * A reply listing records, each a title with an integer amount that defaults to 0 when absent.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class IntegralDetailBaseResponse extends CommonResponse {

    public List<Record> list;

    public static class Record {
        public String title;
        public int integral;
    }
}
