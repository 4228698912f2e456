/*
 * One entry with id, title and content strings, each null when its key is missing.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class GovDetailResponse extends CommonResponse {

    public String id;
    public String title;
    public String content;
}
