/*
 * Holds the texts for one history row, set by the three-argument constructor and read by
 * ListTitleAdapter.
 */
package com.elvemex.cj;

public class ListTitle {
    public String number;
    public String title;
    public String title1;
    public String button;
    
    public ListTitle()
    {
    }
    
    public ListTitle(String num, String aTitle, String aTitle1)
    {          	  
    	  number = num;
          title = aTitle; 
          title1 = aTitle1;         
    }
}
