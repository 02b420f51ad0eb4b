/*
 * Reads the methodParameters block of a JDOM element to decide whether one transformation applies
 * to all criteria or each criterion has its own. Per-criterion mode stores criterion ids in one
 * list and their transformation names in another at the same index. Warnings build up in a single
 * string, and parse returns whether the block was well formed. The getters only show results after
 * parse has run, and the fields are never reset, so a second call adds to the first.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ParametersPerCriter
	{
	//-----------
	// Parameters
	//-----------
	private String warning = "";
	/**
	 * Starts true and becomes false once a criteria_transformations parameter is found.
	 */
	private boolean unique_transformation;
	private ArrayList<String> listCriter = new ArrayList<String>();	// Criterion ids read from the values of the "criteria_transformations" parameter
	/**
	 * Kept aligned with listCriter: index i holds the transformation for criterion i, or "" when
	 * its label was not recognized.
	 */
	private ArrayList<String> listTransform = new ArrayList<String>();
	/**
	 * Stays "" in per-criterion mode or when the global label is not recognized.
	 */
	private String global_transfo;

	//------------
	// Constructor
	//------------
	public ParametersPerCriter()
		{
		this.unique_transformation = true;
		this.global_transfo = "";
		}

	//--------------------
	// Parse the XML root
	//--------------------
	public boolean parse(Element root)
		{	
		boolean statusOK = true;
		// Set by the first recognized parameter, so a second one with either id sets statusOK to
		// false.
		boolean enter = false;

		// 1. Beginning: check that we have the method parameters for this method
		if(root.getChild("methodParameters") != null)
			{
			Element methodParameters = root.getChild("methodParameters");
			// With no parameter children the result is false and nothing is read.
			if(methodParameters.getChildren("parameter") != null && methodParameters.getChildren("parameter").size() != 0)
				{
				// 2. Find if the problem is a single transformation problem or a problem with one transformation per criteria
				List listParam = methodParameters.getChildren("parameter");
				Iterator paramIterator = listParam.iterator();

				while(paramIterator.hasNext())
					{
					Element currentParam = (Element)paramIterator.next();
					// Putting the constant first handles a parameter with no id attribute: it
					// falls through to the final else.
					if("criteria_transformations".equals(currentParam.getAttributeValue("id")))
						{
						// Several transformations - 1 tranformation per criteria
						if(!enter)
							{
							enter = true;
							unique_transformation = false;

							List listValues = currentParam.getChildren("value");
							Iterator valueIterator = listValues.iterator();

							while(valueIterator.hasNext())
								{
								Element currentValue = (Element)valueIterator.next();
								// A value without an id attribute is skipped and is added to
								// neither list.
								if(currentValue != null && currentValue.getAttribute("id") != null)
									{
									// The first entry for an id wins: g1 by_max followed by g1
									// min_max gives listCriter [g1] and listTransform ["by max"].
									if(listCriter.contains(currentValue.getAttributeValue("id")))
										{
										this.warning = this.warning.concat("\nWarning: duplicate criterionID (" + currentValue.getAttributeValue("id") + ") in the entry file containing the method parameters tag. Only the first provided transformation is considered.");
										}
									else
										{
										listCriter.add(currentValue.getAttributeValue("id"));
										// Maps labels to names: by_max to "by max", min_max to
										// "min max", mean_stdv to "by mean and stdv".
										if(currentValue != null && currentValue.getChild("label") != null && currentValue.getChild("label").getValue().equals("by_max"))
											listTransform.add("by max");
										else if (currentValue != null && currentValue.getChild("label") != null && currentValue.getChild("label").getValue().equals("min_max"))
											listTransform.add("min max");
										else if (currentValue != null && currentValue.getChild("label") != null && currentValue.getChild("label").getValue().equals("mean_stdv"))
											 listTransform.add("by mean and stdv");
										else
											{
											// The empty entry keeps both lists the same length.
											listTransform.add("");
											this.warning = this.warning.concat("\nWarning: an error occured while trying to get the transformation for criterion: " + currentValue.getAttributeValue("id") + ".");
											}
										}
									}
								}
							}
						else
							{
							this.warning = this.warning.concat("which parameter: 'Global transformation' or 'Per criteria transformations'? The entry file containing the method parameters tag is erroneous");
							statusOK = false;
							}
						}//end currentParam.getAttributeValue("id").equals("criteria_transformations")
					else if("global_transformation".equals(currentParam.getAttributeValue("id")))
						{
						// One transformation for all criteria
						if(!enter)
							{
							enter = true;
							// Within one call, enter is still false here only if no
							// criteria_transformations came first, so this flag can be false only
							// from an earlier parse on the same object.
							if(!unique_transformation)
								{
								this.warning = this.warning.concat("\nwhich parameter: 'Global transformation' or 'Per criteria transformations'? The entry file containing the method parameters tag is erroneous");
								statusOK = false;
								}
							else
								{
								if(currentParam.getChild("value") != null && currentParam.getChild("value").getChild("label") != null && currentParam.getChild("value").getChild("label").getValue().equals("by_max"))
									this.global_transfo = "by max";
								else if (currentParam.getChild("value") != null && currentParam.getChild("value").getChild("label") != null && currentParam.getChild("value").getChild("label").getValue().equals("min_max"))
									this.global_transfo = "min max";
								else if (currentParam.getChild("value") != null && currentParam.getChild("value").getChild("label") != null && currentParam.getChild("value").getChild("label").getValue().equals("mean_stdv"))
									this.global_transfo = "by mean and stdv";
								else
									{
									this.global_transfo = "";
									this.warning = this.warning.concat("\nWarning: an error occured while trying to get the parameter 'Global transformation'.");
									}
								}
							}
						else
							{
							this.warning = this.warning.concat("\nwhich parameter: 'Global transformation' or 'Per criteria transformations'? The entry file containing the method parameters tag is erroneous");
							statusOK = false;
							}
						}//end currentParam.getAttributeValue("id").equals("global_transformation")
					else
						statusOK = false;
					} // end while(paramIterator.hasNext())
				}
			else
				{
				statusOK = false;
				}
			}
		else
			{
			statusOK = false;
			}

		// Per-criterion mode where no value had an id, for example all of them lacking one, counts
		// as a failure.
		if(!this.unique_transformation && listCriter.size() == 0)
			{
			this.warning = this.warning.concat("\nWarning: an error occured while trying to get the transformation for each criterion. Check the entry file containing the method parameters tag. It seems to be empty or erroneous.");
			statusOK = false;
			}

		// The warning text may be non-empty even when this is true.
		return statusOK;
		}

	//----------------
	// Getter methods
	//----------------
	public String getWarning()
		{
		return this.warning;
		}

	public ArrayList<String> getListCriteria()
		{
		// Returns the field itself, so changes made by the caller show up in this object.
		return this.listCriter;
		}

	public ArrayList<String> getAllTransforms()
		{
		return this.listTransform;
		}

	/**
	 * When true, use getGlobalTransform; otherwise use the per-criterion lists.
	 */
	public boolean getUniqueTransformation()
		{
		return this.unique_transformation;
		}

	public String getGlobalTransform()
		{
		return this.global_transfo;
		}
	}
