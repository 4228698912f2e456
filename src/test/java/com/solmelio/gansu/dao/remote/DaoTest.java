package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.solmelio.gansu.common.net.http.ApiConfig;
import com.solmelio.gansu.dao.manager.CacheManager;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private static final String OK = "{\"success\":true}";
    private static final String LIST = "{\"list\":[],\"success\":true}";

    @Rule
    public MockWebServer server = new MockWebServer();
    private MainDao main;
    private SxPoliticsDao gov;

    @Before
    public void setUp() {
        var config = new ApiConfig(server.url("/").toString());
        main = new MainDao(RuntimeEnvironment.getApplication(), config);
        gov = new SxPoliticsDao(RuntimeEnvironment.getApplication(), config);
    }

    /** Serves the reply and checks the request; an API reply (with a flag) is the result. */
    private <T> T check(String sent, String reply, Supplier<T> job) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        T result = job.get();
        var request = server.takeRequest();
        assertEquals(sent, request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
        if (reply.contains("success")) {
            assertEquals(reply, new Gson().toJson(result));
        }
        return result;
    }

    @Test
    public void jobsSendTheirRequestAndReturnTheReply() throws Exception {
        check("POST /configapi/api/config/channel/getChannelList ", LIST, () -> main.getChannelList(new ChannelListParams(null, null)));
        check("POST /configapi/api/config/appTpl/getClienttplData ", "{\"templateName\":\"red\",\"success\":true}", main::getAppConfig);
        check("POST /configapi/api/config/channel/getChannelById id=7", OK, () -> main.getChannelInfo(new ChannelInfoParams("7")));
        check("GET /configapi/api/config/site/getSiteInfo ", "{\"name\":\"Gansu\",\"success\":true}", () -> main.getSiteInfo(false));
        check("POST /memberapi/api/member/subscribe id=7", OK, () -> main.subscribe(new CommonParams().put("id", "7")));
        check("POST /integralapi/api/integral/detail/list userId=u1", LIST, () -> main.getIntegralDetail(new IntegralDetailParams("u1")));
        check("POST /integralapi/api/integral/user/query userId=u1", "{\"integral\":15,\"success\":true}", () -> main.getPersonalIntegral(new PersonalIntegralParams("u1")));
        check("POST /integralapi/api/integral/rule/display ", LIST, () -> main.getIntegralRule(new IntegralRuleParams()));
        check("GET /operationapi/api/operation/statistics/openApp ", OK, () -> main.reportOpenApp(new OpenAppParams()));
        check("GET /govapi/api/getAppMessageBoradContent?id=3 ", "{\"id\":\"3\",\"success\":true}", () -> gov.getGovDetail(new GovDetailParams("3")));
        check("POST /govapi/api/getAppMessageBoradDomain ", LIST, () -> gov.getBoardDomain(new CommonParams()));
        check("GET /govapi/api/getAppMessageBoradLeaderList ", LIST, () -> gov.getBoardLeaders(new CommonParams()));
        check("GET /govapi/api/getAppMessageBoradDeptList ", LIST, () -> gov.getBoardDepts(new CommonParams()));
        check("GET /govapi/api/getAppMessageBoardType ", LIST, () -> gov.getBoardTypes(new CommonParams()));
        check("GET /govapi/api/appMessageBoradStatistics ", "{\"total\":2,\"success\":true}", () -> gov.getBoardStatistics(new CommonParams()));
        check("POST /govapi/api/editAppMessageBorad id=3&title=A&content=B", OK, () -> gov.editBoard(new BoradEditParams("3", "A", "B")));
        check("POST /govapi/api/addAppMessageBorad title=A&content=B", OK, () -> gov.addBoard(new BoradEditParams(null, "A", "B")));
        check("GET /govapi/api/getAppMessageBoradList ", LIST, () -> gov.getBoardList(new BoradListParams()));
        check("POST /govapi/api/getAppMessageBoradSearchList keyword=A", LIST, () -> gov.searchBoard(new BoradSerchParams("A")));
        check("POST /govapi/api/deleteAppMessageBorad/12 id=12", OK, () -> gov.deleteBoard(new GovDetailParams("12")));
        File image = File.createTempFile("image", ".png");
        Files.write(image.toPath(), new byte[] {1, 2});
        check("POST /govapi/api/app/image/upload --gansu\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                + image.getName() + "\"\r\n\r\n\u0001\u0002\r\n--gansu--\r\n", "{\"url\":\"u\",\"success\":true}",
                () -> gov.uploadBoardImage(new BoradUpLoadParams(image)));
        var child = check("POST /configapi/api/config/channel/getChildChannelListByCode code=a",
                "{\"children\":[{\"id\":\"11\"}]}", () -> main.getChildChannelList(new ChannelListParams("a", null)));
        assertEquals("11null", child.list.get(0).id + child.children);
        CacheManager.CACHE.put("a", 1);
        assertFalse(check("GET /json/config/site.sitejson ", "{}", () -> main.getSiteInfo(true))._success);
        assertTrue(CacheManager.CACHE.isEmpty());
        var version = check("GET /v.json ", "{\"versionCode\":2}", () -> main.checkVersionUpdate(new VersionUpdateParams(server.url("/v.json") + "")));
        assertTrue(version._success && version.versionCode == 2);
        assertFalse(check("GET /s.json ", "<", () -> main.getSplashAd(new RequestSplashADParam("https://app.news.example/s.json")))._success);
        server.enqueue(new MockResponse().setResponseCode(500));
        assertFalse(main.getAppConfig()._success);
    }

    @Test
    public void downloadsWriteEachFileUntilOneFails() throws Exception {
        var progress = new StringBuilder();
        var dir = Files.createTempDirectory("d").toString();
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setResponseCode(404));
        assertTrue(main.downloadFile(dir + "/a", server.url("/a/").toString(), (current, total, done) -> progress.append(current).append(done)));
        assertFalse(main.downloadFiles(dir, List.of("/a", server.url("/b/").toString(), "/c"), (current, total, done) -> progress.append(total)));
        assertEquals("5false5true100 hello", progress + " " + Files.readString(new File(dir, "a").toPath()));
        assertEquals("/a", server.takeRequest().getPath());
        assertFalse(new File(dir, "b").exists());
        assertEquals(2, server.getRequestCount());
    }
}
