/*
 * Groups two lists: installGame, whose element type is left open as List<?>, and recommendGame, a
 * list of the nested RecommendGameBean records. The getters return the stored list references
 * themselves, so changes made through a returned list show up in this object.
 */
package com.dorvovik.GameCenter.bean;

import java.util.List;

public class AllGiftInfo {

    /**
     * Elements come out of List<?> as Object and need a cast before use. Nothing except null can
     * be added through this type.
     */
    private List<?> installGame;
    private List<RecommendGameBean> recommendGame;

    public List<?> getInstallGame() {
        return installGame;
    }

    public void setInstallGame(List<?> installGame) {
        this.installGame = installGame;
    }

    public List<RecommendGameBean> getRecommendGame() {
        return recommendGame;
    }

    public void setRecommendGame(List<RecommendGameBean> recommendGame) {
        this.recommendGame = recommendGame;
    }

    /**
     * Static, so a RecommendGameBean can be created on its own without an AllGiftInfo instance.
     * Its seven fields are plain strings with matching getters and setters, and index is a string
     * too.
     */
    public static class RecommendGameBean {

        private String game_id;
        private String index;
        private String game_name;
        private String gift_count;
        private String game_ico;
        private String game_downurl;
        private String game_packagename;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGift_count() {
            return gift_count;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }

        public String getGame_ico() {
            return game_ico;
        }

        public void setGame_ico(String game_ico) {
            this.game_ico = game_ico;
        }

        public String getGame_downurl() {
            return game_downurl;
        }

        public void setGame_downurl(String game_downurl) {
            this.game_downurl = game_downurl;
        }

        public String getGame_packagename() {
            return game_packagename;
        }

        public void setGame_packagename(String game_packagename) {
            this.game_packagename = game_packagename;
        }
    }
}
