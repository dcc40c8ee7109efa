/*
 * Holds a ranking page or a members page: RankingList gives the page count and two lists of the
 * same Rank type, and each Rank carries a position, a name, a step count and an avatar.
 */
package com.quatemex.app.entity;

import cn.lorvitro.library.entitys.BaseReturn;

import java.io.Serializable;
import java.util.List;

public class RankingListReturn extends BaseReturn{
    private RankingList data;

    public RankingList getData() {
        return data;
    }

    /**
     * groupRank fills rank_list, groupMembers fills member_list.
     */
    public static class RankingList implements Serializable{
        /**
         * An int, unlike the Rank fields, so a missing value reads as 0 pages.
         */
        private int total_pages;
        private List<Rank> rank_list;
        private List<Rank> member_list;

        public int getTotal_pages() {
            return total_pages;
        }

        public List<Rank> getRank_list() {
            return rank_list;
        }

        public List<Rank> getMember_list() {
            return member_list;
        }
    }

    public static class Rank implements Serializable{
        /**
         * rank and steps come as text, so parse them before sorting or summing them, because
         * string order puts "10" before "9".
         */
        private String rank;
        private String username;
        private String steps;
        private String avatar;

        public String getRank() {
            return rank;
        }

        public String getUsername() {
            return username;
        }

        public String getSteps() {
            return steps;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
