/*
 * Builds a date-range statement for members or non-members: per registration number it copies the
 * highest-numbered bill from billtable and each receipt from transactiontable into the
 * memberreport table, then reads that table back for a list and total or for an Excel sheet
 * written with jxl. Each report action clears memberreport first, then fills it, then shows or
 * exports it. Lookups pass their results to the inserts through shared fields such as Name, Vide,
 * Datex and Amount, and queries use the sampleDB handle opened in onCreate. Two spinners pick a
 * group and a registration number whose details appear in txtinfo.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class reportmember extends Activity
 {
	/**
	 * txtdate and txtdate2 hold the start and end of the range as yyyy-MM-dd text; each report
	 * action parses them with Date.valueOf, which throws IllegalArgumentException for any other
	 * form, and the button handlers turn that into a toast.
	 */
	TextView txtdate,txtdate2, txtinfo , txtwelcome,txttotal;
	/**
	 * Every openOrCreateDatabase call in this class uses this name, so all tables read and written
	 * here live in the same database file.
	 */
	String dbName = zcommon.commondatabase;
	/**
	 * Only getcount and the date-range helpers use this constant; the report methods spell out
	 * transactiontable, billtable, member, nonmember and memberreport directly.
	 */
	private static final String tableName  =  "transactiontable";
	Integer SN =0 ;
	Spinner spgroup ,spid;
	/**
	 * Grp is re-read from the group spinner on each button press and decides which report path
	 * runs; the other fields start as "-".
	 */
	String Grp = "-" , Name = "-" , videbillnumber = "-" , by_ = "-" , Ch_No = "-" , Remark_Date = "-" ;
	  /**
	   * Amount is overwritten by each bill or receipt lookup and read back when the row is
	   * inserted, so it must be set before each insert.
	   */
	  Double Amount = 0.00 ;
	  String Remark = "-";
    ListView lvList;
	  /**
	   * Parallel arrays: index i of each one describes the same report row. They start with length
	   * 4 and are replaced with arrays of length cnt before every refill, so their length matches
	   * the row count just read.
	   */
	  String[] SNQ = new String[4],NameQ = new String[4], wingQ = new String[4],accoQ = new String[4], VideQ = new String[4],DatexQ = new String[4],AmountQ = new String[4];
	/**
	 * Opened in onCreate; the spinner, lookup and report methods query it without reopening, so
	 * they depend on onCreate having run first.
	 */
	SQLiteDatabase sampleDB = null;
	/**
	 * Replaced by every list rebuild; lvList shows the adapter built last.
	 */
	CustomListAdapterthree adapterlist ;
	SimpleCursorAdapter mAdapter ;
	Cursor mCursor ;
	/**
	 * Shared cursor field used by getreport and the receipt methods; several other methods declare
	 * a local cursor named c that hides this field.
	 */
	Cursor c ;
	/**
	 * total holds the last sum read; cnt holds the last row count and sizes the arrays.
	 */
	Double total;
	  Integer cnt;
	/**
	 * Vide, Datex, wing and acco carry the values of the latest lookup into the next insert;
	 * Namex, wingx and accox are set only by getmembername.
	 */
	String Datex  , Vide, wing, acco, Namex =  null , wingx =  null,  accox =  null ;
	  /**
	   * java.sql.Date: when concatenated into SQL its toString gives yyyy-mm-dd, so the text
	   * comparisons against stored dates order correctly only when the stored dates use that same
	   * form.
	   */
	  Date date1, date2 ;
	  /**
	   * results holds registration numbers as text, with a leading "Reg No" entry when it backs
	   * the number spinner and without it during a report; arraybillno holds the bill or receipt
	   * numbers of one registration number at a time. Both are cleared before each use.
	   */
	  ArrayList<String>  groupx = new ArrayList<String>();
	  ArrayList<String>  arraydata = new ArrayList<String>();
	  ArrayList<String>  results = new ArrayList<String>();
	  ArrayList<String>  arraybillno = new ArrayList<String>();
	  /**
	   * Binds the views, fills the date fields, opens the database, fills the group spinner and
	   * wires the show, date and Excel buttons.
	   */
	  @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.reportmember);
	  
	  txtdate   =  (TextView) findViewById(R.id.txtdate);
	  txtdate2   =  (TextView) findViewById(R.id.txtdate2);
	  txtinfo  =  (TextView) findViewById(R.id.txtinfo);
	  txtwelcome  =  (TextView) findViewById(R.id.txtwelcome);
	  txttotal =  (TextView) findViewById(R.id.txttotal);
	  spid =  (Spinner) findViewById(R.id.spid);
	  spgroup  =  (Spinner) findViewById(R.id.spgroup);
	  lvList = (ListView)findViewById(R.id.lvList); 
		
	  Calendar c = Calendar.getInstance(); 
	  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	  String formattedDate = df.format(c.getTime());
	  
	  txtdate.setText(formattedDate);
	  
	  txtdate2.setText(formattedDate);

	// The fields end up showing the range held in zcommon rather than today's date; whatever
	// zcommon holds must be yyyy-MM-dd for the buttons to parse it.
	txtdate.setText(zcommon.date1);
	txtdate2.setText(zcommon.date2);
	
	  // Must be opened before getgroup: setting the group spinner's adapter leads to an
	  // item-selected callback that queries sampleDB to fill the number spinner.
	  sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	  
	 getgroup();
	 Button btnshow   =  (Button)   findViewById(  R.id.btnshow);
	 btnshow.setOnClickListener(new View.OnClickListener(){
	  public void onClick(View v)
	   {
	   
		   try{
			   
			   Grp = spgroup.getSelectedItem().toString();
          		// Date.valueOf accepts only the yyyy-mm-dd form; the date pickers write
          		// yyyy-MM-dd, which fits.
          		date1 =Date.valueOf(txtdate.getText().toString());
		   date2= Date.valueOf(txtdate2.getText().toString());
		   
		   // Clearing memberreport first matters because reports only append rows and getlastid
		   // numbers them from MAX(SN); without it the list and total would include the previous
		   // run. A group other than these two does nothing.
		   if ( Grp.equalsIgnoreCase("Member") )
			   
		   {
			   deletememberreportdata();
			   getmemberreport(date1,date2);
			   showinlist();
			   gettotal();
		   }
		   else if(Grp.equalsIgnoreCase("Non Member"))
		   {
			   // Both paths refresh the list and total once every row is in memberreport.
			   deletememberreportdata();
			   getnonmemberreport(date1,date2);   
			   showinlist();
   	      gettotal();

		   }
		   }
		   
		   catch (Exception e)
		   {
			   Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		   }
	   	 
		  }
		  
	});
	
	 // The dialog is built once with today's date in the default time zone and reused on every
	 // click of the start-date button.
	 Calendar cal  = Calendar.getInstance(TimeZone.getDefault());
	  final DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener ,
	   cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	  Button  btndate  =  (Button)   findViewById(  R.id.btndatex);
	  btndate.setOnClickListener(new View.OnClickListener(){
	   public void onClick(View v)
	   {
	    try {
	         // With cancelable false, back or a touch outside does not close the dialog; the user
	         // has to press one of its buttons.
	         datePicker.setCancelable( false);
	         datePicker.setTitle("Select the date");
	         datePicker.show() ;
	    }
	    catch (Exception errorexp) {}
	   }
	  });
	  // Same setup for the end date; its listener writes into txtdate2.
	  Calendar cal2  = Calendar.getInstance(TimeZone.getDefault());
	  final DatePickerDialog datePicker2 = new DatePickerDialog(this, datePickerListener2 ,
	   cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH));
	  Button  btndate2  =  (Button)   findViewById(  R.id.btndatex2);
	  btndate2.setOnClickListener(new View.OnClickListener(){
	   public void onClick(View v)
	   {
	    try {
	         datePicker2.setCancelable( false);
	         datePicker2.setTitle("Select the date");
	         datePicker2.show() ;
	    }
	    catch (Exception errorexp) {}
	   }
	  });
	  
	  // Runs the same fill steps as the show button but exports instead of calling showinlist and
	  // gettotal, so txttotal keeps its previous value after this button.
	  Button btnexcel   =  (Button)   findViewById(  R.id.btnexcel);
	 btnexcel.setOnClickListener(new View.OnClickListener(){
	  public void onClick(View v)
	   { 
     		try
     		{
    Grp = spgroup.getSelectedItem().toString();
     		date1 =Date.valueOf(txtdate.getText().toString());
     		date2= Date.valueOf(txtdate2.getText().toString());
      	
     		if ( Grp.equalsIgnoreCase("Member") )
     		{
          		deletememberreportdata();
	 	    getmemberreport(date1,date2);
	 	  
     		convertintoexcel();
     		}
     		else if(Grp.equalsIgnoreCase("Non Member"))
     		{
     			 deletememberreportdata();
     		  getnonmemberreport(date1,date2);   
     		convertintoexcel();
     		}
     		}
     		catch (Exception e)
     		{
     			Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
     		}
     		
	   }
     	 
	  });
	  
	 }
	
	/**
	 * Lists every transactiontable row whose Remark_Date falls in the range, both ends included,
	 * with three queries on the same WHERE clause: a count that sizes the arrays, a sum for
	 * txttotal and the rows themselves. Dates are compared as text, so they must be yyyy-MM-dd.
	 */
	public void getdatafromtwodates( String date1 , String date2)
	{
		try
		       {
		         txtinfo.setText("All Data as per Dates");
		         sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		        String queryz =  "SELECT count(SN) FROM "+ tableName +" where Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" ;
		    	Cursor cz = sampleDB.rawQuery(queryz, null);
		       	if (cz != null) 
		       	{
		       		cz.moveToFirst();
		       		cnt =  cz.getInt(0);
		       		setTitle("Total Data   "+ cnt.toString());
		       	}
		    	
		        // cnt from the count query sizes every array; the row loop below reads exactly cnt
		        // rows, which agrees because both queries share the WHERE clause.
		        SNQ = new String[cnt];
		        NameQ = new String[cnt];
		        wingQ = new String[cnt];
		        accoQ = new String[cnt];
		        VideQ= new String[cnt];
		        DatexQ= new String[cnt];
		    	AmountQ = new String[cnt];
		    	    	
		    	total  =  0.0;
		    	String querycount =  "SELECT sum(Amount) FROM "+ tableName +" where Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" ;
		    	Cursor cx = sampleDB.rawQuery(querycount, null);
		       	if (cx != null) 
		       	{
		       		cx.moveToFirst();
		       		total =  cx.getDouble(0);
		       		txttotal.setText(total.toString());
		       	}
		       	
		       	
		    	
		        // wing and acco are constant "-" columns here, so each list name reads like "Name
		        // : - : -".
		        String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark, '-' AS wing, '-' AS acco, videbillnumber AS Vide, Remark_Date AS Datex "
		          		+ " FROM "+tableName+" where Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'";
				Cursor c = sampleDB.rawQuery(query, null);
				
				if (c != null)
					 {
		        	  if (c.moveToFirst()) 
		          {
						for (Integer i = 0; i < cnt; i = i + 1) {
							
							SNQ[i] = c.getString(c.getColumnIndex("SN"));
							NameQ[i] = c.getString(c.getColumnIndex("Name"))+ " : "+c.getString(c.getColumnIndex("wing"))+" : "+c.getString(c.getColumnIndex("acco")) ;
wingQ[i] = c.getString(c.getColumnIndex("wing")) ;
accoQ[i] = c.getString(c.getColumnIndex("acco")) ;
VideQ[i] = c.getString(c.getColumnIndex("Vide")) ;
DatexQ[i] = c.getString(c.getColumnIndex("Datex")) ;
AmountQ[i] = c.getString(c.getColumnIndex("Amount")) ;
											c.moveToNext();

						}
					}
				}
				
				adapterlist = new CustomListAdapterthree(this,  SNQ,NameQ,AmountQ);
	    lvList  = (ListView)findViewById(R.id.lvList) ;
				lvList.setAdapter(adapterlist);
				
	// A tap opens transactiondetail with the row's SN under the key "SN"; position indexes SNQ,
	// which is in the same order as the adapter.
	lvList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	 		    Bundle b = new Bundle();
	 		    b.putString("SN", SNQ[position].toString()); 
	           	Intent intObj = new Intent(reportmember.this, transactiondetail.class);
	           	intObj.putExtras(b);
	           	startActivity(intObj);
						}
					});
		

			        
		       }
		        	catch(SQLiteException se )
		        	{
		        		txtinfo.setText(  se.getMessage());
		        	}
	}
	
	 /**
	  * Counts all transactiontable rows, shows the count in the title and also leaves it in cnt.
	  */
	 public void getcount()
	 {	
		 sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		     String query =  "SELECT count(SN) FROM "+ tableName ;
	    	Cursor c = sampleDB.rawQuery(query, null);
	       	if (c != null) 
	       	{
	       		c.moveToFirst();
	       		cnt =  c.getInt(0);
	       		setTitle("Total Data   "+ cnt.toString());
	       	}
	 }

     /**
      * Same count, restricted to the inclusive Remark_Date range.
      */
     public void getcountfromtwodates(String date1,String date2)
	 {	
		 sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		     String query =  "SELECT count(SN) FROM "+ tableName +" where Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" ;
	    	Cursor c = sampleDB.rawQuery(query, null);
	       	if (c != null) 
	       	{
	       		c.moveToFirst();
	       		cnt =  c.getInt(0);
	       		setTitle("Total Data   "+ cnt.toString());
	       	}
	 }

	 /**
	  * Sums Amount over the inclusive range into total and txttotal.
	  */
	 public void gettotaltwodates(String date1,String date2)
	 {
		 total  =  0.0;
		 sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		     String query =  "SELECT sum(Amount) FROM "+ tableName +" where Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" ;
	    	Cursor c = sampleDB.rawQuery(query, null);
	       	if (c != null) 
	       	{
	       		c.moveToFirst();
	       		total =  c.getDouble(0);
	       		txttotal.setText(total.toString());
	       	}
	 }
	 
	 /**
	  * Writes memberreport to memberreport.xls under zcommon.MEMBERDATASUBDIRECTORY, creating the
	  * folder if needed, then asks another app to open it. Row 0 holds the headers; records follow
	  * in SN order, grouped into blocks by grp and regnumber, each block closed by a Total row in
	  * column 8. Blocks come out whole because the report methods insert all rows of one
	  * registration number together and getlastid numbers rows in insert order.
	  */
	 public void convertintoexcel()
		{
			// billtotal is the running sum of the current block and resets after each Total row; n
			// is the sheet row last written.
			double billtotal  =0.0, grandbilltotal =0.0;
			int n=0;
			
	 // Start values for the block keys; the first record takes the first branch through g == 1, so
	 // these start values never decide the branch.
	 String grpcheck="null",regnumbercheck="null";
			Integer g=1;
			 Cursor c = null;
			 String excelFileName = "memberreport.xls";
			 
			 File directory =  new File(zcommon.MEMBERDATASUBDIRECTORY);
			 
			 
			  if (!directory.isDirectory()) {
				    directory.mkdirs();
				}
			  
			    
			     try {
			                // Create Excel file
			            	 File file = new File(directory, excelFileName);
			            
			                 // Create Excel workbook
			                  WorkbookSettings wbSettings = new WorkbookSettings();
			                  wbSettings.setLocale(new Locale("en", "EN"));
			                 // createWorkbook only prepares the file; cells reach the disk at
			                 // workbook.write below.
			                 WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
			                 // create worksheet number one 
			           		 // Sheet index 0 makes this the first sheet of the workbook.
			           		 WritableSheet sheet = workbook
									.createSheet("MemberReport", 0);
				{
				// Header row 0, one label per column 0 to 9, matching the order of the columns
				// written for each record.
				Label label0 = new Label(0, 0, "SN");
				sheet.addCell(label0);
				Label label1 = new Label(1, 0, "Group");
				sheet.addCell(label1);
				Label label2 = new Label(2, 0, "RegNo");
				sheet.addCell(label2);
				Label label3 = new Label(3, 0, "Name");
				sheet.addCell(label3);
				Label label4 = new Label(4, 0, "Proerty");
				sheet.addCell(label4);
				Label label5 = new Label(5, 0, "PropertyNo");
				sheet.addCell(label5);
				Label label6 = new Label(6, 0, "Vide");
				sheet.addCell(label6);
				Label label7 = new Label(7, 0, "Date");
				sheet.addCell(label7);
				Label label8 = new Label(8, 0, "Amount");
				sheet.addCell(label8);
				Label label9 = new Label(9, 0, "Remark");
				sheet.addCell(label9);
				}
				
			         try  { 
			                	date1 =Date.valueOf(txtdate.getText().toString());
			        		    date2= Date.valueOf(txtdate2.getText().toString());
			    		// Reads every memberreport row, not a date range: the range was already
			    		// applied when the table was filled.
			    		String query = "SELECT SN ,grp,regnumber, Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by  sn asc , Datex asc";
			    				
			    				 c = sampleDB.rawQuery(query, null);
			            	 if (c != null) 
			            	 {       	   
			            		 
			            	  if (c.moveToFirst()) 
			            	   {
			    			          do {
			    			         	  
			    			  String  SN  = c.getString(c.getColumnIndex("SN"));
			    			  String  grp=  c.getString(c.getColumnIndex("grp"));
			    			  String  regnumber= c.getString(c.getColumnIndex("regnumber"));
			    			  String Name  = c.getString(c.getColumnIndex("Name"));
			    			  String  wing  = c.getString(c.getColumnIndex("wing"));
			    			  String acco = c.getString(c.getColumnIndex("acco"));
			    			  String Vide  = c.getString(c.getColumnIndex("Vide"));
			    			  String Datex  =  c.getString(c.getColumnIndex("Datex"));
			    			  String Amount   = c.getString(c.getColumnIndex("Amount"));
			    			  String Remark  = c.getString(c.getColumnIndex("Remark"));

			    			 
			    				
    // g is the 1-based cursor position, so g == 1 only for the first record.
    g= c.getPosition()+1;
			    					    			
			    				           // Row layout: the first record of the cursor (g == 1)
			    				           // only moves n off the header row, and a record of the
			    				           // same block moves n one row down, while a change of
			    				           // regnumber or grp first writes a "Total" row for the
			    				           // previous block and leaves one blank row before the
			    				           // next block.
			    				           if  (  (g==1) | (regnumbercheck.equals(regnumber) & grpcheck.equals(grp)))
			    				           {
								        	    n +=1;
									         }
									           else if  (  !regnumbercheck.equals(regnumber) | !grpcheck.equals(grp)  )
						                             {
						        	                   // Worked example: records A, A, B put the two A rows
						        	                   // at n = 1 and 2; B then writes the Total of both A
						        	                   // amounts at row 3, leaves row 4 blank and lands on
						        	                   // row 5.
						        	                   n +=1;
						        	   		Label label0 = new Label(0, n, "");
						        	   		sheet.addCell(label0);
						        	   		Label label1 = new Label(1, n, "");
						        	   		sheet.addCell(label1);
						        	   		Label label2 = new Label(2, n, "");
						        	   		sheet.addCell(label2);
						        	   		Label label3 = new Label(3, n, "");
						        	   		sheet.addCell(label3);
						        	   		Label label4 = new Label(4, n, "");
						        	   		sheet.addCell(label4);
						        	   		Label label5 = new Label(5, n, "");
						        	   		sheet.addCell(label5);
						        	   		Label label6 = new Label(6, n, "");
						        	   		sheet.addCell(label6);
						        	   		Label label7 = new Label(7, n, "Total");
						        	   		sheet.addCell(label7);
						        	   		Label label8 = new Label(8, n, String.valueOf(billtotal));
						        	   		sheet.addCell(label8);
						        	   		Label label9 = new Label(9, n, "");
						        	   		sheet.addCell(label9);
						        	   		
						        	   		// Reset so the next block starts its own sum; the
						        	   		// current record's amount is added after it is
						        	   		// written.
						        	   		billtotal =0.0;
						        	   		
						        	   		n +=1;
						        	   		n +=1;
						        	   		
								             		}
									           
									           // The keys are updated after the branch, so the
									           // check at the top of each pass compares against the
									           // previous record.
									           grpcheck =grp;
									           regnumbercheck =regnumber;
			   			                  Label label0 = new Label(0, n, SN);
			   			                  sheet.addCell(label0);
			   			             	 Label label1 = new Label(1, n, grp);
			   			                  sheet.addCell(label1);
			    			    		  Label label2 = new Label(2, n, regnumber);
			    	                      sheet.addCell(label2);
						               	  Label label3 = new Label(3, n, Name);
			    	                      sheet.addCell(label3);
			    			    		  Label label4 = new Label(4, n, wing);
			    			    		   sheet.addCell(label4);
			    			    		  Label label5 = new Label(5, n, acco);
			    			    		   sheet.addCell(label5);
			      			    		  Label label6 = new Label(6, n, Vide);
			      			    		   sheet.addCell(label6);
			    			    		  Label label7 = new Label(7, n, Datex);
			    			    		   sheet.addCell(label7);
			    			    		  Label label8 = new Label(8, n, Amount);
			    			    		   sheet.addCell(label8);
			      			    		  Label label9 = new Label(9, n, Remark);
			      			    		   sheet.addCell(label9);
			      			    		   
									    	  // Amount was stored as the text of a Double such as
									    	  // "1500.0", so parseDouble reads it back;
									    	  // grandbilltotal adds up all blocks.
									    	  billtotal =  billtotal+ Double.parseDouble(Amount);
									    	  grandbilltotal = grandbilltotal+ Double.parseDouble(Amount);
									         
			    			          } while (c.moveToNext()); 
						        	 
						        	   		// After the loop the last block still needs its Total
						        	   		// row, written at the next row; this runs only when
						        	   		// the cursor had at least one record.
						        	   		n +=1;
						        	   		
						        	   		Label label00 = new Label(0, n, "");
						        	   		sheet.addCell(label00);
						        	   		Label label11 = new Label(1, n, "");
						        	   		sheet.addCell(label11);
						        	   		Label label22 = new Label(2, n, "");
						        	   		sheet.addCell(label22);
						        	   		Label label33 = new Label(3, n, "");
						        	   		sheet.addCell(label33);
						        	   		Label label44 = new Label(4, n, "");
						        	   		sheet.addCell(label44);
						        	   		Label label55 = new Label(5, n, "");
						        	   		sheet.addCell(label55);
						        	   		Label label66 = new Label(6, n, "");
						        	   		sheet.addCell(label66);
						        	   		Label label77 = new Label(7, n, "Total");
						        	   		sheet.addCell(label77);
						        	   		Label label88 = new Label(8, n, String.valueOf(billtotal));
						        	   		sheet.addCell(label88);
						        	   		Label label99 = new Label(9, n, "");
						        	   		sheet.addCell(label99);
						        	   		
						        	   		n +=1;
						        	   		n +=1;
			    			 
			            	   }  }
			         }
			         
			         catch (SQLiteException se )
				        	{
			         }
			    		 
			           c.close();
			                 // write must come before close: cells stay in memory until write puts
			                 // them into the file.
			                 workbook.write();
			                 
			                 workbook.close();
			                 Toast.makeText(getApplication(), "Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY, Toast.LENGTH_SHORT ).show();
			                 
			                 
			                 // ACTION_VIEW with the Excel MIME type lets an installed viewer open
			                 // the file; if none exists, startActivity throws, and that exception
			                 // reaches the Excel button's catch.
			                 Intent intent = new Intent(Intent.ACTION_VIEW);
			                 intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			                 startActivity(intent); 
			      
			     } 
			     catch(SQLiteException | RowsExceededException e){}
			     catch(  WriteException e){}
			     catch (IOException e) {
			         Toast.makeText(getApplication(), e.getMessage().toString(), Toast.LENGTH_SHORT).show(); 
			     }
			    
		    } 
	
	 
	 
	 /**
	  * Looks up Name, wing and acco for one registration number in member or nonmember, picked by
	  * groupx without regard to case, into Namex, wingx and accox. They are reset to "-" first, so
	  * an unknown number or another group leaves "-".
	  */
	 public void getmembername(String  groupx , Integer SN)
		{
		 
		  Namex = "-";
		  wingx = "-";
		  accox = "-";
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			
			if (groupx.equalsIgnoreCase("member"))
			{
				  
				  Cursor c =
				    		sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+ SN , null);
				  
				    if (c!=null) {
				          if (c.moveToFirst()) {
				        		  Namex = c.getString(c.getColumnIndex("Name"));
				        		  wingx = c.getString(c.getColumnIndex("wing"));
				        		  accox = c.getString(c.getColumnIndex("acco"));
				            	 }
				           }
			}
			else if (groupx.equalsIgnoreCase("Non Member"))
			{
				  
				  Cursor c =
				    		sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+ SN , null);
				  
				    if (c!=null) {
				          if (c.moveToFirst()) {
				        		  Namex = c.getString(c.getColumnIndex("Name"));
				        		  wingx = c.getString(c.getColumnIndex("wing"));
				        		  accox = c.getString(c.getColumnIndex("acco"));
				            	 }
				           }
			}
		}

	 /**
	  * Fills the group spinner from the mem array resource. Each selection, including the first
	  * one made when the spinner is laid out, clears arraydata, detaches the number spinner's
	  * adapter and refills it from member or nonmember.
	  */
	 public void getgroup()
		{
  	   ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource(this,
  	     R.array.mem,   android.R.layout.simple_spinner_item);
  	   adaptermsmem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	   spgroup.setAdapter(adaptermsmem);
	   spgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	    	
	    	String group = String.valueOf(spgroup.getSelectedItem());
			arraydata.clear();
           spid.setAdapter(null);
	    	
           if (group.equalsIgnoreCase("Member") )
	    	   getidmembernum();
            else if (group.equalsIgnoreCase("Non Member") )
    	     getidnonmembernum();
           }
	    public void onNothingSelected(AdapterView<?> arg0) {
	     // do nothing    
	    }   
	   });
		}
    
	 
	 /**
	  * Fills the number spinner with "Reg No" followed by every SN of nonmember, in the order the
	  * query returns them, and sets a listener that shows the picked entry's details; txtinfo is
	  * cleared first so details of an earlier pick do not linger.
	  */
	 public void getidnonmembernum()
		{
		   txtinfo.setText("");
			results.clear();
			 spid =  (Spinner) findViewById(R.id.spid);
		  	 results.add("Reg No");
		  	 try
				{
		  	  Cursor c =
		    		sampleDB.rawQuery("SELECT SN FROM nonmember" , null);
		    	
		    	    if (c != null )
		         {
		          if  (c.moveToFirst()) 
		          {
		        	  do{
		               
		            	  String memberno  = c.getString(c.getColumnIndex("SN"));
		                
		            	 results.add(memberno);
		                
		                }while (c.moveToNext());
		               }

	    	    }
		      ArrayAdapter<String> adapter  = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
		               spid.setAdapter(adapter);
				}
				catch (SQLiteException se )
				{
					txtinfo.setText(  se.getMessage()); 
				}
			 
			 // The listener is replaced on each call, so only the handler of the group filled last
			 // is active.
			 spid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				     
				    	String memberno = String.valueOf(spid.getSelectedItem());
				    	if ((memberno != "Reg No"))
				      {
				       getdetailsofnonmember(memberno);
				      
				      }
				    }
				    
				    public void onNothingSelected(AdapterView<?> arg0) {
				     // do nothing        
				    }   
				   });
		}
		
      /**
       * Shows SN : Name : wing : acco of the chosen non-member in txtinfo; the other selected
       * columns are fetched but not shown. idx goes into the SQL as written, so a non-numeric idx
       * makes the query fail and the error is shown as a toast.
       */
      public void getdetailsofnonmember(String idx)
		{
		try
		{
				Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM nonmember   where SN = "+idx+" "   , null);
				
			        c.moveToFirst(); 
				
				// moveToFirst runs before the count check; with zero rows nothing is shown and
				// txtinfo keeps its value.
				if(c.getCount() > 0){
				
				txtinfo.setText(String.valueOf(c.getInt(0))+" : "+ c.getString(1) + " : " + c.getString(2) + " : " + c.getString(3));
				
				}
			   	
				}
				
				catch(SQLiteException se ){
		     	
		     		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		     	}
		}
	 	 /**
	 	  * Same as getidnonmembernum for the member table; here txtinfo is cleared by
	 	  * getdetailsofmember instead.
	 	  */
	 	 public void getidmembernum()
		{
			results.clear();
			 spid =  (Spinner) findViewById(R.id.spid);
		  	 results.add("Reg No");
		  	 try
				{
		  	  Cursor c =
		    		sampleDB.rawQuery("SELECT SN FROM member" , null);
		    	
		    	    if (c != null)
		         {
		          if  (c.moveToFirst()) 
		          {
		        	  do{
		               
		            	  String memberno  = c.getString(c.getColumnIndex("SN"));
		                
		            	 results.add(memberno);
		                
		                }while (c.moveToNext());
		               }

	    	    }
		      ArrayAdapter<String> adapter  = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
		               spid.setAdapter(adapter);
				}
				catch (SQLiteException se )
				{
					txtinfo.setText(  se.getMessage()); 
				}
			 
			 spid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				     
				    	String memberno = String.valueOf(spid.getSelectedItem());
				    	if ((memberno != "Reg No"))
				      {
							getdetailsofmember(  memberno);	
				      
				      }
				    }
				    
				    public void onNothingSelected(AdapterView<?> arg0) {
				     // do nothing        
				    }   
				   });
		}
		
	  /**
	   * Member counterpart of getdetailsofnonmember; it clears txtinfo first, so a number with no
	   * row leaves it empty.
	   */
	  public void getdetailsofmember(String idx)
		{
		  
		txtinfo.setText("");
		try
		{
				Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM member   where SN = "+idx+" "   , null);
				
			        c.moveToFirst(); 
				
				if(c.getCount() > 0){
				
				txtinfo.setText(String.valueOf(c.getInt(0))+" : "+ c.getString(1) + " : " + c.getString(2) + " : " + c.getString(3));
				
				}
			   	
				}
				
				catch(SQLiteException se ){
		     	
		     		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		     	}
		}
	  
	  /**
	   * Fills the number spinner with "Head" followed by the names of member rows whose GROUP_
	   * equals groupx; the value is bound as a parameter, so any text can be passed.
	   */
	  public void getname(String groupx)
		{
			
		    arraydata.clear();
	 		arraydata.add("Head");
			try
			{
	 		Cursor c =
			    		sampleDB.rawQuery("SELECT Name FROM member where GROUP_ = ?", new String[] { String.valueOf(groupx) });
			  if (c != null) {
			        if (c.moveToFirst()) {
			        	do{
			        		
			        		String name  = c.getString(c.getColumnIndex("Name"));
			        	
			            	arraydata.add(name);
			        	}while (c.moveToNext());
			    		
			        }
			  }
				
			            	ArrayAdapter<String> adapter  = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraydata);
			            	spid.setAdapter(adapter);
			}
			catch (SQLiteException se )
			{
				txtinfo.setText(  se.getMessage()); 
			}
			

		}
	  
	    
		  /**
		   * Collects every distinct member SN in ascending order, then for each one adds its
		   * highest-numbered bill in the range and then its receipts to memberreport. Doing both
		   * for one member before the next keeps that member's rows consecutive in SN, which the
		   * Excel blocks depend on.
		   */
		  public void getmemberreport(Date date1,Date date2)
			{
			  try
				{
			  results.clear();
				Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM member order by sn asc"   , null);
				
				if (c != null)
					 {
		        	  if (c.moveToFirst()) 
		          { 
		        	  do
		        {
		        	  String memberno  = c.getString(c.getColumnIndex("SN"));
		        	  results.add(memberno);
		  }while (c.moveToNext());
		}
		}
			}
		        	catch(SQLiteException se ){
		     		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		     	}	   
		
		for ( int i =0 ; i<results.size();i++)
			{
			// A non-numeric SN makes parseInt throw; nothing here catches it, so the run stops
			// with the rows inserted so far and the button's catch shows the error.
			Integer  memberno =  Integer.parseInt(results.get(i));
			
			getreport(Grp,memberno,date1,date2);
			
			getreceiptreportofmember(memberno,date1,date2);
			}
	
			}
		   /**
		    * Non-member counterpart: the same SN collection from nonmember, but only receipts are
		    * added, no bills.
		    */
		   public void getnonmemberreport(Date date1,Date date2)
			{
			  try
			  {
			  results.clear();
				 
				Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM nonmember order by sn asc"   , null);
				
				if (c != null)
					 {
		        	  if (c.moveToFirst()) 
		          { 
		        	  do
		        {
		        	  String memberno  = c.getString(c.getColumnIndex("SN"));
		        	  results.add(memberno);
		  }while (c.moveToNext());
		}
		}
			      }
		        	catch(SQLiteException se ){
		     		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		     	}
		
		for ( int i =0 ; i<results.size();i++)
			{
			Integer  memberno =  Integer.parseInt(results.get(i));
			
			getreceiptreportofnonmember(memberno,date1,date2);
			}
	
			}
		   

		  /**
		   * Adds at most one Bill row for the member: the highest bill SN in billtable for that
		   * MEMBERNUMBER whose DATEX lies in the range. The bill's amount is the sum of FEEAMOUNT
		   * over all billtable rows sharing that SN, and its date is the DATEX of the first of
		   * them. Afterwards it refreshes the list from all memberreport rows so far.
		   */
		  public void getreport(String  Grp , Integer  memberno, Date  date1,Date  date2)
			{
	           try{
	        	   
	        	   arraybillno.clear();
	      // MAX gives a single NULL row when no bill matches; that row is skipped, so a member
	      // without a bill in the range gets no Bill row.
	      c	   =sampleDB.rawQuery("SELECT Max(SN) FROM billtable where MEMBERNUMBER = "+ memberno + " and DATEX >= '"+date1+"' and DATEX <= '"+date2+"'" , null);
					if (c != null && c.moveToFirst() && !c.isNull(0)) {
			         do
			          {	  
			           int billnumber  = c.getInt(0);
			        
			            	           arraybillno.add(String.valueOf(billnumber));
			                          }while (c.moveToNext());
					 
				}
				c.close();
				}
		
				catch(SQLiteException se ){

		     		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		     	}
	           
	           
	          // Name, wing and acco for the insert below come from the member row with this SN.
	          c=  sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+ memberno , null);
	    		   if (c != null) {
	    		         if (c.moveToFirst()) {
	    		       			         		   
	    		       Name = c.getString(c.getColumnIndex("Name"));
	    		       wing = c.getString(c.getColumnIndex("wing"));
	    		       acco = c.getString(c.getColumnIndex("acco"));
	    		         }
	    		        } 
	    		        c.close();
		           
		      // Runs at most once, since the MAX query yields a single row.
		      for ( int i =0 ; i<arraybillno.size();i++)
				{
				 
				Integer  billnumber =  Integer.parseInt(arraybillno.get(i));
					
				   c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+ billnumber,  null);
			  if (c != null) {
			        if (c.moveToFirst()) {
			        	
			        	Amount = c.getDouble(0);
			        	
			        	// Vide names the bill: bill 17 gives "Vide Bill No 17", the same form the
			        	// member receipt rows use for their bill reference.
			        	Vide = "Vide Bill No "+billnumber ;
			        	c.close();
			        	
			        	c = sampleDB.rawQuery("SELECT DATEX from billtable where SN = "+ billnumber,  null);
						  if (c != null) {
						        if (c.moveToFirst()) {
			        
						 Datex = c.getString(c.getColumnIndex("DATEX"));
                          }
			        }
			        c.close();
			        	
			     c= sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+ billnumber,  null);
			        	  if (c != null) {
			        	        if (c.moveToFirst()) {
			        	
			        	        	Amount = c.getDouble(0);
			        	        }
			        	  }
			        	  c.close();

				Remark = "Bill";
				// values are bound so that quotes in names cannot break the statement
				Object[] insertargs = new Object[] { getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), String.valueOf(Remark) };
	            	
	        try 
	     	{
				 // The VALUES list has no column names, so memberreport's columns must be in the
				 // order these ten values are given.
				 sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
	     	}
	     	catch(SQLiteException se)
	     	{
	     	      	      
	     	 Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
	     	}
	      }
	 		}
			}
			
	      // Rebuilds the list from every memberreport row with the same steps as showinlist, so
	      // the list grows with each member processed.
	      try
			{
	     		  String queryz =  "SELECT count(SN) FROM memberreport" ;
		    	Cursor cz = sampleDB.rawQuery(queryz, null);
		       	if (cz != null) 
		       	{
		       		cz.moveToFirst();
		       		cnt =  cz.getInt(0);
		       	}
		       	cz.close();
		    	
		        SNQ = new String[cnt];
		        NameQ = new String[cnt];
		        wingQ = new String[cnt];
		        accoQ = new String[cnt];
		        VideQ= new String[cnt];
		        DatexQ= new String[cnt];
		    	AmountQ = new String[cnt];
			
			}
			
			catch(SQLiteException se )
			{
				txtinfo.setText(  "Already Exist"); 
			}
			

    	   String query = "SELECT SN , Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ,Name asc ,wing asc , acco asc , Datex asc ";
   	      
 	 Cursor c = sampleDB.rawQuery(query, null);
 	 
 	if (c != null) {
        if (c.moveToFirst()) 
        {
             // Reads cnt rows; cnt comes from the count just above, so the loop and the table
             // agree.
             for (Integer i = 0; i < cnt; i = i + 1) {
            	 
 				SNQ[i] = c.getString(c.getColumnIndex("SN"));
				NameQ[i] = c.getString(c.getColumnIndex("Name"))+ " : "+c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco")) ;
wingQ[i] = c.getString(c.getColumnIndex("wing")) ;
accoQ[i] = c.getString(c.getColumnIndex("acco")) ;
VideQ[i] = c.getString(c.getColumnIndex("Vide")) ;
DatexQ[i] = c.getString(c.getColumnIndex("Datex")) ;
AmountQ[i] = c.getString(c.getColumnIndex("Amount")) ;
              c.moveToNext();
            }
 	}
 	}
 	c.close();
 	
 	adapterlist = new CustomListAdapterthree(this,  SNQ,NameQ,AmountQ);
    lvList  = (ListView)findViewById(R.id.lvList) ;
    lvList.setAdapter(adapterlist);
		  }
		  
   /**
    * Collects the distinct transactiontable SNs for one registration number, group and range, with
    * the dates passed as text, then for each receipt reads its amount, bill reference and date and
    * checks them against memberreport with confirmdepositafterlastbillgeneration.
    */
   public void getreceiptreport(String Grp, Integer memberno, String date1 , String date2)
	{
     try{
    	 arraybillno.clear();
  c	   =sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+ memberno + " and Grp = '"+Grp+"' and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" , null);
		if (c != null && c.moveToFirst()) {
         do
          {	  
           String receiptnumber  = c.getString(c.getColumnIndex("SN"));
               	           arraybillno.add(receiptnumber);
                          }while (c.moveToNext());
		 
	}
		}

		catch(SQLiteException se ){

     		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
     	}
          // Name, wing and acco come from member or nonmember depending on Grp, ignoring case.
          if ((Grp.equalsIgnoreCase("Member") ) )
          {
          c= sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+ memberno , null);
    		   if (c != null) {
    		         if (c.moveToFirst()) {
    		       			         		   
    		       Name = c.getString(c.getColumnIndex("Name"));
    		       wing = c.getString(c.getColumnIndex("wing"));
    		       acco = c.getString(c.getColumnIndex("acco"));
    		         }
    		        } 	
 
          } 
	else if (Grp.equalsIgnoreCase("Non Member"))
	{
          c= sampleDB. rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+ memberno , null);
    		     if (c != null) {
    		         if (c.moveToFirst()) {
    		       			         		   
    		       Name = c.getString(c.getColumnIndex("Name"));
    		       wing = c.getString(c.getColumnIndex("wing"));
    		       acco = c.getString(c.getColumnIndex("acco"));
    		         }
    		        }
	}
	    
	for ( int i =0 ; i<arraybillno.size();i++)
	{
	Integer  receiptnumber =  Integer.parseInt(arraybillno.get(i));
		
	   c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+ receiptnumber,  null);
  if (c != null) {
        if (c.moveToFirst()) {
        	
        	Amount = c.getDouble(0);
        	 	
        	c= sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+ receiptnumber,  null);
        	 if (c != null) {
        	        if (c.moveToFirst()) {
        	        	 Vide = c.getString(c.getColumnIndex("videbillnumber"));
        	        	 }
        	 }       	       	
        	
        	Vide = "Vide Bill No "+Vide ;
        	
        	c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+ receiptnumber,  null);
			  if (c != null) {
			        if (c.moveToFirst()) {
		        
			 Datex = c.getString(c.getColumnIndex("Remark_Date"));
        	 }
			 }
        	 Remark = "Receipt";
			 Object[] insertargs = new Object[] { getlastid(), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), String.valueOf(Remark) };
	   	confirmdepositafterlastbillgeneration(Vide,Datex);
	   	boolean checkx = true;
			 if(checkx == false)
			 {
        		
					try 
       	{
        		sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
       	}
       	catch(SQLiteException se)
       	{
       		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
       	}	
			 }
		    }
		}
	}
	 }

  /**
   * Adds one Receipt row per distinct transactiontable SN whose Grp is 'Member', whose Name column
   * equals the registration number and whose Remark_Date is in the range. Each row's amount is the
   * sum of Amount over the rows sharing that SN, and its Vide and date come from the first of
   * them.
   */
  public void getreceiptreportofmember( Integer memberno, Date date1, Date date2)
	{
   try{
    	   arraybillno.clear();
   	   
   	   // This count only sets cnt and the window title; the receipts themselves are collected by
   	   // the next query.
   	   String queryz =  "SELECT count(SN) FROM transactiontable where Name = "+ memberno + " and Grp = 'Member' and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" ;
   	Cursor cz = sampleDB.rawQuery(queryz, null);
   	if (cz != null) 
   	{
   		cz.moveToFirst();
   		cnt =  cz.getInt(0);
   		setTitle("Total Data   "+ cnt.toString());
   	}
   	cz.close();
  c	   =sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+ memberno + " and Grp = 'Member' and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'" , null);
		if (c != null && c.moveToFirst()) {
         do
          {	  
           String receiptnumber  = c.getString(c.getColumnIndex("SN"));
                            	   arraybillno.add(receiptnumber);
                          }while (c.moveToNext());
		 
	}
	c.close();
		}

	catch(SQLiteException se ){

     		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
     	}
          // The member row supplies Name, wing and acco for all of this member's receipts.
          c= sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+ memberno , null);
    		   if (c != null) {
    		         if (c.moveToFirst()) {
    		       			         		   
    		       Name = c.getString(c.getColumnIndex("Name"));
    		       wing = c.getString(c.getColumnIndex("wing"));
    		       acco = c.getString(c.getColumnIndex("acco"));
    		         }
    		        } 	
    		        c.close();

    	for ( int i =0 ; i<arraybillno.size();i++)
	{
	Integer  receiptnumber =  Integer.parseInt(arraybillno.get(i));
		
	   c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+ receiptnumber,  null);
  if (c != null) {
        if (c.moveToFirst()) {
        	
        	Amount = c.getDouble(0);
        	c.close();
        	 	
        	c= sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+ receiptnumber,  null);
        	 if (c != null) {
        	        if (c.moveToFirst()) {
        	        	 Vide = c.getString(c.getColumnIndex("videbillnumber"));
        	        	 }
        	 }       	       	
        	 c.close();
        	
        	// The bill reference is prefixed, so videbillnumber 17 becomes "Vide Bill No 17",
        	// matching the Vide text of the member's Bill row.
        	Vide = "Vide Bill No "+Vide ;
        	
        	c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+ receiptnumber,  null);
			  if (c != null) {
			        if (c.moveToFirst()) {
		        
			 Datex = c.getString(c.getColumnIndex("Remark_Date"));
        	 }
			 }
			 c.close();
        	 Remark = "Receipt";
			 // values are bound so that quotes in names cannot break the statement
			 Object[] insertargs = new Object[] { getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), String.valueOf(Remark) };
        		
        		try 
        	{
        		// Receipts are inserted after the member's Bill row, so getlastid gives them
        		// higher SNs and they follow the bill in the list and the sheet.
        		sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
        	}
        	catch(SQLiteException se)
        	{
        		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
        	}	   	 
	    }
	}
	 }
	}
		  /**
		   * Non-member counterpart of getreceiptreportofmember: the same lookups against
		   * nonmember, with receipts taken in ascending SN and the bill reference stored without
		   * the "Vide Bill No" prefix.
		   */
		  public void getreceiptreportofnonmember(Integer memberno, Date date1, Date date2)
			{
       try{
       	 arraybillno.clear();
      // order by sn asc makes the non-member receipts go in by ascending transaction SN.
      c	   =sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+ memberno + " and Grp = 'Non Member' and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"' order by sn asc" , null);
			if (c != null && c.moveToFirst()) {
	         do
	          {	  
	           String receiptnumber  = c.getString(c.getColumnIndex("SN"));
	        
	            	           arraybillno.add(receiptnumber);
	                          }while (c.moveToNext());
			 
		}
		c.close();
			}

			catch(SQLiteException se ){

	     		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
	     	}
	           // The nonmember row supplies Name, wing and acco for these receipts.
	           c= sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+ memberno , null);
	     		   if (c != null) {
	     		         if (c.moveToFirst()) {
	     		       			         		   
	     		       Name = c.getString(c.getColumnIndex("Name"));
	     		       wing = c.getString(c.getColumnIndex("wing"));
	     		       acco = c.getString(c.getColumnIndex("acco"));
	     		         }
	     		        } 	
	     		        c.close();

	     	for ( int i =0 ; i<arraybillno.size();i++)
			{
			Integer  receiptnumber =  Integer.parseInt(arraybillno.get(i));
				
			   c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+ receiptnumber,  null);
		  if (c != null) {
		        if (c.moveToFirst()) {
		        	
		        	Amount = c.getDouble(0);
		        	c.close();

		        	c= sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+ receiptnumber,  null);
		        	 if (c != null) {
		        	        if (c.moveToFirst()) {
		        	        	Vide = c.getString(c.getColumnIndex("videbillnumber"));
		        	        	 }
		        	 }       	       	
		        	 c.close();
		        	
		        	c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+ receiptnumber,  null);
					  if (c != null) {
					        if (c.moveToFirst()) {
				        
					 Datex = c.getString(c.getColumnIndex("Remark_Date"));
		        	 }
					 }
					 c.close();
		        	 // A negative amount is an EXPENDITURE, any other a Receipt.
		        	 Remark = "Receipt";
		        	 // Example: a transaction summing to -250.0 is stored with Amount "-250.0" and
		        	 // Remark EXPENDITURE; the sign is kept, so gettotal subtracts it.
		        	 if(Amount <0) {
		        	 Remark = "EXPENDITURE";
		        	 }
					 // values are bound so that quotes in names cannot break the statement
					 Object[] insertargs = new Object[] { getlastid(), "Non Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), String.valueOf(Remark) };
		        		try 
		        	{
		        		sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
		        	}
		        	catch(SQLiteException se)
		        	{
		        		Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		        	 }    	 
			    }
			}
			 }
			}
				  
		
		  /**
		   * Empties memberreport so the next run shows only fresh rows and its numbering starts
		   * over; a failure only puts "Already Exist" in txtinfo.
		   */
		  public void deletememberreportdata()
			  {
			         try
				        { 
					    sampleDB.execSQL( "delete from memberreport" );
				         }
				     	catch(SQLiteException se )
				     	{
				     		txtinfo.setText( "Already Exist");
				     	}
			     	
			     }
	     		    
		     /**
		      * The next SN for memberreport is MAX(SN) + 1: after rows 1 to 3 it returns 4, so SNs
		      * follow insertion order.
		      */
		     public Integer getlastid()
		     {
		     	  Integer i =1;
		     	  String query = "SELECT MAX(SN) FROM memberreport";
		     		Cursor c = sampleDB.rawQuery(query, null);
		     		if (c != null) {
		     			c.moveToFirst();
	   		       		i =  c.getInt(0);
	   		       		i= i+1;
	   		       		c.close();
		     		}
			
			return i;
		}
	
		     
		     /**
		      * Reloads the parallel arrays from memberreport and shows SN, name text and amount
		      * per row through CustomListAdapterthree; a row with Name N, wing B and acco 12 shows
		      * its name as "N : B:12".
		      */
		     public void showinlist()
		     	{
		     		
		     		 try
				{
		     		 String queryz =  "SELECT count(SN) FROM memberreport" ;
			    	Cursor cz = sampleDB.rawQuery(queryz, null);
			       	if (cz != null) 
			       	{
			       		cz.moveToFirst();
			       		cnt =  cz.getInt(0);
			       	}
			    	
			        SNQ = new String[cnt];
			        NameQ = new String[cnt];
			        wingQ = new String[cnt];
			        accoQ = new String[cnt];
			        VideQ= new String[cnt];
			        DatexQ= new String[cnt];
			    	AmountQ = new String[cnt];
				
				}
				
				catch(SQLiteException se )
				{
					txtinfo.setText(  "Already Exist"); 
				}
				

	    	   // SN leads the sort; each insert takes a fresh SN, so rows appear in insertion
	    	   // order and the later sort keys matter only if SNs repeat.
	    	   String query = "SELECT SN , Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ,Name asc ,wing asc , acco asc , Datex asc ";
	   	      
	 	 Cursor c = sampleDB.rawQuery(query, null);
	 	 
	 	if (c != null) {
             if (c.moveToFirst()) 
             {
                  for (Integer i = 0; i < cnt; i = i + 1) {
                 	 
     				SNQ[i] = c.getString(c.getColumnIndex("SN"));
    				NameQ[i] = c.getString(c.getColumnIndex("Name"))+ " : "+c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco")) ;
    wingQ[i] = c.getString(c.getColumnIndex("wing")) ;
    accoQ[i] = c.getString(c.getColumnIndex("acco")) ;
    VideQ[i] = c.getString(c.getColumnIndex("Vide")) ;
    DatexQ[i] = c.getString(c.getColumnIndex("Datex")) ;
    AmountQ[i] = c.getString(c.getColumnIndex("Amount")) ;
                   c.moveToNext();
                 }
	 	}
	 	}
	 	
	 	adapterlist = new CustomListAdapterthree(this,  SNQ,NameQ,AmountQ);
	    lvList  = (ListView)findViewById(R.id.lvList) ;
	    lvList.setAdapter(adapterlist);
	    }
	    
	   
	  /**
	   * Shows the sum of Amount in memberreport; an empty table shows 0.0.
	   */
	  public void gettotal()
		{
		     try
			{
			      // Amount values were inserted as text such as "1500.0"; SQLite's sum converts
			      // such text to numbers, so the total is numeric.
			      String queryz =  "SELECT sum(Amount) FROM memberreport" ;
			      Cursor cz = sampleDB.rawQuery(queryz, null);
			    	if (cz != null) 
			    	{
			    		cz.moveToFirst();
			    		total =  cz.getDouble(0);
			    		txttotal.setText(String.valueOf(total));
			    	}
		    	
			}
			
			catch(SQLiteException se )
			{
			}
			
		  
	  }
	  /**
	   * Looks for memberreport rows whose Vide equals the receipt's bill reference and whose Datex
	   * is on or before the receipt date; both values are bound parameters, and the date test is a
	   * text comparison.
	   */
	  public boolean confirmdepositafterlastbillgeneration(String billnumberinreceiptno, String receiptdate )
		{
          boolean i=false;
		try
		{
		        String queryz =  "SELECT Vide, Datex FROM memberreport where  Vide = ?  and Datex <= ?" ;
		      
		      Cursor c = sampleDB.rawQuery(queryz, new String[] { String.valueOf(billnumberinreceiptno), String.valueOf(receiptdate) });
		     	if (c != null) {
		     	      i= true;
		     	      c.close();
		     	}
		     	else
		     	{
		     	 i= false;
		     	}
		     	
		         }
		     	catch(SQLiteException se )
		     	{
		     	}
		return i;
	
		}
	  /**
	   * Turns the picked date into yyyy-MM-dd for txtdate: the picker's month counts from 0, so 1
	   * is added, and the text is first written as M/d/yyyy, parsed by Date.parse into
	   * milliseconds and formatted back.
	   */
	  private DatePickerDialog.OnDateSetListener datePickerListener 
      = new DatePickerDialog.OnDateSetListener() {

    // when a date is set in the dialog, below method will be called.
    public void onDateSet(DatePicker view, int selectedYear,
            int selectedMonth, int selectedDay) {
     
    
     String year1  = String.valueOf(selectedYear);
     String month1 = String.valueOf(selectedMonth + 1);
     String day1   = String.valueOf(selectedDay);
     
     TextView txtdate = (TextView) findViewById(R.id.txtdate);
     txtdate.setText(month1 + "/" + day1 + "/" + year1);
     String  Remark_Date =  txtdate.getText().toString();
     // reformat the selected date as yyyy-MM-dd
    
     SimpleDateFormat f = new SimpleDateFormat ("yyyy-MM-dd");
     // DateFormat.format accepts the long from Date.parse as a Number of milliseconds; both steps
     // use the default time zone, so the day does not shift.
     String d = f.format(Date.parse(Remark_Date));
     txtdate.setText(d);
     
    }
   };
   /**
    * Same conversion for the end date, written to txtdate2.
    */
   private DatePickerDialog.OnDateSetListener datePickerListener2 
      = new DatePickerDialog.OnDateSetListener() {

  // when a date is set in the dialog, below method will be called.
  public void onDateSet(DatePicker view, int selectedYear,
          int selectedMonth, int selectedDay) {
   
  
   String year1  = String.valueOf(selectedYear);
   String month1 = String.valueOf(selectedMonth + 1);
   String day1   = String.valueOf(selectedDay);
   
   TextView txtdate2 = (TextView) findViewById(R.id.txtdate2);
   txtdate2.setText(month1 + "/" + day1 + "/" + year1);
   String  Remark_Date =  txtdate2.getText().toString();
   // reformat the selected date as yyyy-MM-dd
  
   SimpleDateFormat f = new SimpleDateFormat ("yyyy-MM-dd");
   String d = f.format(Date.parse(Remark_Date));
   txtdate2.setText(d);
   
  }
 };

}
