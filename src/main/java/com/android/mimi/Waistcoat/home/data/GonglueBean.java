package com.android.mimi.Waistcoat.home.data;

/**
 * A guide page read from the bundled raw JSON: {"root":{"title":"...","content":"..."}}.
 */
public class GonglueBean {

  private RootBean root;

  public RootBean getRoot() {
    return root;
  }

  public static class RootBean {
    private String title;
    private String content;

    public String getTitle() {
      return title;
    }

    public String getContent() {
      return content;
    }
  }
}
