package com.quatemex.app.adapter;

import android.content.Context;

import com.quatemex.app.entity.RankingListReturn;

import java.util.List;

/**
 * Members of a circle: the ranking row without the rank column.
 */
public class MemberAdapter extends MycirclrRankinglistAdapter {

    public MemberAdapter(Context context, List<RankingListReturn.Rank> list) {
        super(context, list, "member");
    }
}
