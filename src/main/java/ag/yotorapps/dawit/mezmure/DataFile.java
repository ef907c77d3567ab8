/*
 * Loads a line-based text file into the database through DatabaseHelper. A line whose text before
 * the first ":" is a book keyword adds a book. A "mieraf" line adds a chapter under the latest
 * book, and any other line adds a verse under the latest chapter. The counters are fields, so
 * reading a second file with the same instance, such as addHadis after addBluy, continues the ids
 * instead of restarting at 1.
 */
package ag.yotorapps.dawit.mezmure;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class DataFile {
	int metsihaf=0,chapter=0,kutr=0;
	
	public void addBluy(DatabaseHelper mydb,InputStreamReader reader) throws FileNotFoundException, IOException
	{
		String curLine;

		BufferedReader in = new BufferedReader(reader);
		while ((curLine = in.readLine()) != null) {
			
			// Header lines need text after a ":". Without one, line[1] does not exist and the
			// exception ends the load. Only the text up to the next ":" is kept, so "mieraf:1:a"
			// names the chapter "1".
			String line[]=curLine.trim().split(":");
			if(line[0].trim().equalsIgnoreCase("metsihaft") || line[0].trim().equalsIgnoreCase("metsihafit") || line[0].trim().equalsIgnoreCase("metsihaft"))
			{
				metsihaf++;
				// The type "bluy" here and "hadis" in addHadis are the values getAlltypeData
				// filters on.
				mydb.AddBooks(metsihaf, line[1],"bluy");
				
			}else if(line[0].trim().equalsIgnoreCase("mieraf"))
			{
				chapter++;
				mydb.AddChapter(chapter, metsihaf, line[1]);
				
			}
			else
			{
				// verse number, then the verse text after the first "፤", kept whole
				String verseParts[]=curLine.split("፤", 2);
				// For example, "5፤text፤more" stores name "5" and body "text፤more". A line with no
				// "፤" stores an empty body.
				kutr++;
				int i=0;
				String body="";
				while(i< verseParts.length-1)
				{
					i++;
					body+=verseParts[i];
				}
				mydb.AddNumbers(kutr, chapter, verseParts[0], body);
			}
				
				
		}
	}

	public void addHadis(DatabaseHelper mydb,InputStreamReader reader) throws FileNotFoundException, IOException
	{
		String curLine;
		
		BufferedReader in = new BufferedReader(reader);
		while ((curLine = in.readLine()) != null) {
			
				String line[]=curLine.trim().split(":");
				// Unlike addBluy, this also accepts "metsihat", compared without trimming.
				if(line[0].equalsIgnoreCase("metsihat") || line[0].trim().equalsIgnoreCase("metsihaft") || line[0].trim().equalsIgnoreCase("metsihaft") || line[0].trim().equalsIgnoreCase("metsihafit"))
				{
					metsihaf++;
					mydb.AddBooks(metsihaf, line[1],"hadis");
					
				}else if(line[0].trim().equalsIgnoreCase("mieraf"))
				{
					chapter++;
					mydb.AddChapter(chapter, metsihaf, line[1]);
				}
				else
				{
				// Verse lines are trimmed here but not in addBluy, where leading spaces stay in
				// the stored verse name.
				String verseParts[]=curLine.trim().split("፤", 2);
				kutr++;
				int i=0;
				String body="";
				while(i< verseParts.length-1)
				{
					i++;
					body+=verseParts[i];
				}
				mydb.AddNumbers(kutr, chapter, verseParts[0], body);
				}
		}
	}
}
