package com.bridefen.android.screen.phone.home;

import com.bridefen.android.models.Score;

/**
 * Mutable holder for a reader's place: title, page number, page count, scale and score. Setters
 * store values unchecked. Unset fields stay 0, 0.0 or null.
 */
public class ReadingState
{

    private String title;
    private int pageNo;
    private Score score;
    private int pageCount;
    private float scale;

    public ReadingState()
    {
    }

    public int getPageNo()
    {
        return pageNo;
    }

    public void setPageNo(int pageNo)
    {
        this.pageNo = pageNo;
    }

    public float getScale()
    {
        return scale;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public Score getScore()
    {
        return score;
    }

    public void setScore(Score score)
    {
        this.score = score;
    }

    public int getPageCount()
    {
        return pageCount;
    }

    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }
}
