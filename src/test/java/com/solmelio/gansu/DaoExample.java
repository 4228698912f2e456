/*
 * Runs against a live server named by the api system property, or a local default if it is not
 * set; it adds two board entries and then prints four replies as one JSON array.
 */
package com.solmelio.gansu;

import com.google.gson.Gson;
import com.solmelio.gansu.common.net.http.ApiConfig;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.remote.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DaoExample {

    @Test
    public void run() {
        // Pass the api property to use another server; relative request paths are joined onto this
        // base, so it should end with a slash.
        var config = new ApiConfig(System.getProperty("api", "http://127.0.0.1:8090/"));
        var main = new MainDao(RuntimeEnvironment.getApplication(), config);
        var gov = new SxPoliticsDao(RuntimeEnvironment.getApplication(), config);
        // The null id is dropped by put, so only title and content are sent.
        gov.addBoard(new BoradEditParams(null, "Road", "Potholes"));
        gov.addBoard(new BoradEditParams(null, "Buses", "Late bus"));
        System.out.println(new Gson().toJson(List.of(main.getChannelList(new ChannelListParams(null, null)), main.getSiteInfo(true),
                gov.getBoardList(new BoradListParams()), gov.searchBoard(new BoradSerchParams("bus")))));
    }
}
