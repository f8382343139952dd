package com.dorvovik.GameCenter.tool;

import static org.junit.Assert.assertEquals;

import com.dorvovik.GameCenter.bean.GameInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonToolTest {

    @Test
    public void gameListParsesIntoGameInfoBeans() throws Exception {
        String data = "[{\"game_id\":\"7\",\"game_name\":\"Star Road\",\"game_packagename\":\"com.example.star\"},"
                + "{\"game_id\":\"8\",\"game_name\":\"Sea Kings\",\"game_condition\":\"new\"}]";
        List<GameInfo> games = JsonTool.gsonList(data, GameInfo.class);
        assertEquals(2, games.size());
        assertEquals("Star Road", games.get(0).getGame_name());
        assertEquals("com.example.star", games.get(0).getGame_packagename());
        assertEquals("new", games.get(1).getGame_condition());
        assertEquals("8", JsonTool.optString("{\"game_id\":\"8\"}", "game_id"));
        assertEquals("none", JsonTool.optString("{}", "game_id", "none"));
    }
}
