package com.tortanix.export.document;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDPixelMap;

/**
 * A standalone sample that writes a logo and fixed text to TEST.pdf in the working directory.
 */
public class ExportPDF
{
	public static void main( String[] args ) {
		ExportPDF pdf = new ExportPDF();
		pdf.generate();
	}
	
	@SuppressWarnings( "deprecation" )
	public boolean generate()
	{
		PDDocument document = new PDDocument();
		PDPage page = new PDPage();
		document.addPage( page );
		PDFont font = PDType1Font.HELVETICA_BOLD;

		// Opened in append mode with compression enabled. The stream and the document are closed
		// whether or not the PDF is written.
		try ( document; PDPageContentStream content = new PDPageContentStream( document, page, true, true ) )
		{

			// Read from the resource URL, so the logo is found on disk and inside a jar alike.
			BufferedImage awtImage = ImageIO.read( getClass().getResource( "/images/tortanix-logo.png" ) );
			PDPixelMap ximage = new PDPixelMap( document, awtImage );
			// PDF coordinates start at the bottom-left, so y=700 is near the top of the page.
			content.drawImage( ximage, 10, 700 );
			
			content.beginText();
			content.setFont( font, 12 );
			content.moveTextPositionByAmount( 100, 600 );
			content.drawString( "Este es un TEST de un PDF usando PDFBox" );
			content.endText();
			
			content.close();
			document.save( "TEST.pdf" );
			document.close();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
			return false;
		}
		catch ( COSVisitorException e )
		{
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
}
