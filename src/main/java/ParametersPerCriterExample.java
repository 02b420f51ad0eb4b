/*
 * Reads the XML file named by the first argument with SAXBuilder and passes its root element to
 * ParametersPerCriter.parse. It then prints either the one global transformation or each criterion
 * beside its own transformation.
 */
import java.io.File;
import java.util.ArrayList;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * Example: reads the XML file given as the first argument, parses its methodParameters and prints
 * the status, the warnings and the transformations found.
 */
public class ParametersPerCriterExample
	{
	public static void main(String[] args) throws Exception
		{
		Document document = new SAXBuilder().build(new File(args[0]));
		ParametersPerCriter parameters = new ParametersPerCriter();
		boolean statusOK = parameters.parse(document.getRootElement());

		System.out.println("status: " + (statusOK ? "OK" : "error"));
		if(parameters.getWarning().length() != 0)
			System.out.println("warnings:" + parameters.getWarning());
		if(parameters.getUniqueTransformation())
			System.out.println("global transformation: " + parameters.getGlobalTransform());
		else
			{
			ArrayList<String> criteria = parameters.getListCriteria();
			// The two lists are read in parallel, so index i of getAllTransforms belongs to
			// criterion i.
			for(int i = 0; i < criteria.size(); i++)
				System.out.println(criteria.get(i) + ": " + parameters.getAllTransforms().get(i));
			}
		}
	}
