/*
 * Static lookup of interface texts, chosen by the public language field. Each getter switches on
 * that field. For value 2 most getters return an empty string, and values outside 0 to 2 reach the
 * return after the switch.
 */
package net.jalnedor.appdriver.sdk;

public class UiStrings
{
    /**
     * 语言序号：0 简体，1 繁体
     */
    public static int language = 0;
    
    /**
     * Set from outside and read by getStoredText, which treats null as an empty string.
     */
    public static String currentText;
    
    public static String getDownloadStartText()
    {
        switch (language)
        {
            case 0:
                return "下载开始";
            case 1:
                return "下載開始";
            case 2:
                return "";
        }
        
        // A language outside 0 to 2 reaches this return and gets the simplified text.
        return "下载开始";
    }
    
    public static String getAppIntroTitle()
    {
        switch (language)
        {
            case 0:
                return "  应用介绍";
            case 1:
                return "  應用介紹";
            case 2:
                return "";
        }
        
        return "  应用介绍";
    }
    
    public static String getActivityIntroTitle()
    {
        switch (language)
        {
            case 0:
                return "  活动介绍";
            case 1:
                return "  活動介紹";
            case 2:
                return "";
        }
        
        return "  应用介绍";
    }
    
    public static String getDownloadErrorText()
    {
        switch (language)
        {
            case 0:
                return "下载发生异常！请稍后再试！";
            case 1:
                return "下載發生異常！請稍後再試！";
            case 2:
                return "";
        }

        return "下载发生异常！请稍后再试！";
    }
    
    /**
     * MultiThreadDownloader shows this both as the ApkDownloader progress text and when a task
     * with the same name and URL is already running.
     */
    public static String getDownloadingText()
    {
        switch (language)
        {
            case 0:
                return "正在下载ing……";
            case 1:
                return "正在下載ing……";
            case 2:
                return "";
        }
        
        return "正在下载ing……";
    }
    
    public static String getRewardHintText()
    {
        switch (language)
        {
            case 0:
                return "应用安装之后可以获取奖励。";
            case 1:
                return "應用安裝之後可以獲取獎勵。";
            case 2:
                return "";
        }
        
        return "应用安装之后可以获取奖励。";
    }
    
    public static String getRewardNoticeText()
    {
        switch (language)
        {
            case 0:
                return "※奖励获取条件为全部操作需进行至终端才能获得奖励。";
            case 1:
                return "※獎勵獲取條件爲全部操作需進行至終端才能獲得獎勵。";
            case 2:
                return "";
        }
        
        return "※獎勵获取条件为全部操作需进行至终端才能获得奖励。";
    }
    
    public static String getRewardConditionText()
    {
        switch (language)
        {
            case 0:
                return "  [奖励]获得条件";
            case 1:
                return "  [獎勵]獲得條件";
            case 2:
                return "";
        }
        
        return "  [奖励]获得条件";
    }
    
    /**
     * Unlike the fixed texts, this one comes from currentText for languages 0, 1 and unknown
     * values, so it changes whenever currentText is set.
     */
    public static String getDefaultText()
    {
        switch (language)
        {
            case 0:
                return getStoredText();
            case 1:
                return getStoredText();
            case 2:
                return "";
        }
        
        return getStoredText();
    }
    
    public static String getHintTitle()
    {
        switch (language)
        {
            case 0:
                return "提示";
            case 1:
                return "提示";
            case 2:
                return "";
        }

        return "提示";
    }
    
    public static String getLoadingText()
    {
        switch (language)
        {
            case 0:
                return "正在加载中";
            case 1:
                return "正在加載中";
            case 2:
                return "";
        }
        
        return "正在加载中";
    }
    
    /**
     * Returns an empty string for every language value.
     */
    public static String getEmptyText()
    {
        switch (language)
        {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
        }

        return "";
    }
    
    public static String getInstallSuccessText()
    {
        switch (language)
        {
            case 0:
                return "安装成功";
            case 1:
                return "安裝成功";
            case 2:
                return "";
        }
        
        return "安装成功";
    }
    
    public static String getLoadingMessage()
    {
        switch (language)
        {
            case 0:
                return "正在加载，请稍后";
            case 1:
                return "正在加載，請稍後";
            case 2:
                return "";
        }
        
        return "正在加载，请稍后";
    }
    
    /**
     * Language 2 gets the same text as 0 and 1 here rather than an empty string.
     */
    public static String getUpdateText()
    {
        switch (language)
        {
            case 0:
                return "更新";
            case 1:
                return "更新";
            case 2:
                return "更新";
        }
        
        return "更新";
    }
    
    /**
     * Returns a CharSequence, which SearchListLayout passes straight to the more button's setText.
     */
    public static CharSequence getMoreText()
    {
        switch (language)
        {
            case 0:
                return "更多";
            case 1:
                return "更多";
            case 2:
                return "";
        }
        
        return "更多";
    }

    public static String getNoIntroText()
    {
        switch (language)
        {
            case 0:
                return "暂无介绍";
            case 1:
                return "暫無介紹";
            case 2:
                return "";
        }
        return "暂无介绍";
    }

    public static String getStoredText()
    {
        // Never returns null: an unset currentText yields an empty string.
        return currentText != null ? currentText : "";
    }

    public static String getSeparator()
    {
        switch (language)
        {
            case 0:
                return ",";
            case 1:
                return ",";
            case 2:
                return "";
        }
        
        return ",";
    }
    
    /**
     * downloadAsync shows this when external storage is not mounted.
     */
    public static String getNoSdCardText()
    {
        switch (language)
        {
            case 0:
                return "没有检测到SD卡！";
            case 1:
                return "沒有检測到SD卡！";
            case 2:
                return "";
        }
        
        return "没有检测到SD卡！";
    }

    /**
     * For language 2 this title, like the help and feedback titles, returns the traditional text
     * instead of an empty one.
     */
    public static CharSequence getTaskTitle()
    {
        switch (language)
        {
            case 0:
                return "奖励任务";
            case 1:
                return "獎勵任務";
            case 2:
                return "獎勵任務";
        }
        
        return "奖励任务";
    }
    
    public static String getHelpTitle() {
      switch (language)
      {
          case 0:
              return "帮助说明";
          case 1:
              return "幫助說明";
          case 2:
              return "幫助說明";
      }
      
      return "帮助说明";
    }

    public static String getFeedbackTitle()
    {
        switch (language)
        {
            case 0:
                return "意见反馈";
            case 1:
                return "意見反饋";
            case 2:
                return "意見反饋";
        }
        
        return "意见反馈";
    }
}
