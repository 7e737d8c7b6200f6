package com.bridefen.android.screen.phone.home;

import com.bridefen.android.models.Score;

/**
 * A reader's comment on a book as BookLoader.submitComment posts it: the content id, the rating,
 * the comment's text, and, once posted, the result code and the book's new score. Setters store
 * values unchecked. Unset fields stay 0, 0.0 or null.
 */
public class CommentSubmission
{

    /**
     * May be null or empty; neither is refused here.
     */
    private String text;
    private int contentId;
    private Score score;
    /**
     * Stays 0 until a post sets it, so 0 alone does not show whether the post ran.
     */
    private int resultCode;
    private float rating;

    public CommentSubmission()
    {
    }

    public int getContentId()
    {
        return contentId;
    }

    public void setContentId(int contentId)
    {
        this.contentId = contentId;
    }

    public float getRating()
    {
        return rating;
    }

    public void setRating(float rating)
    {
        this.rating = rating;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Score getScore()
    {
        return score;
    }

    public void setScore(Score score)
    {
        this.score = score;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }
}
