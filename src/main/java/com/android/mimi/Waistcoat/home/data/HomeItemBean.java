package com.android.mimi.Waistcoat.home.data;

import java.util.List;

/**
 * A job list read from the bundled raw JSON: {"root":[{...}, ...]}.
 */
public class HomeItemBean {

  private List<RootBean> root;

  public List<RootBean> getRoot() {
    return root;
  }

  /**
   * One job. type is its category: 1 客服, 2 传单, 3 服务, 4 文员, 5 销售, 6 校园招聘.
   */
  public static class RootBean {
    private String jobs;
    private String salary;
    private String area;
    private String company;
    private int type;
    private String number;
    private String schooling;
    private String experience;
    private String job_description;
    private String responsibility;
    private String company_introduction;
    /**
     * The treatments in one text, separated by commas: "包吃,包住,日结".
     */
    private String treatment;

    public String getJobs() {
      return jobs;
    }

    public String getSalary() {
      return salary;
    }

    public String getArea() {
      return area;
    }

    public String getCompany() {
      return company;
    }

    public int getType() {
      return type;
    }

    public String getNumber() {
      return number;
    }

    public String getSchooling() {
      return schooling;
    }

    public String getExperience() {
      return experience;
    }

    public String getJob_description() {
      return job_description;
    }

    public String getResponsibility() {
      return responsibility;
    }

    public String getCompany_introduction() {
      return company_introduction;
    }

    public String[] gettreatments() {
      return treatment.split(",");
    }
  }
}
