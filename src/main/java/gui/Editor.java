/*
 * A read-only scrollable text pane that collects lines of colored text. Editor is a scroll pane
 * around one inner EditorTexto and passes its clear and append calls to it. EditorTexto keeps one
 * StyleContext and one document. It defines a bold base style named Linea and derives a reusable
 * style from it for each color used in a colored append.
 */
package gui;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class Editor extends JScrollPane {
    /**
     * This is the single pane shown in the viewport, and every remove and append call on Editor
     * ends up here.
     */
    EditorTexto edit = new EditorTexto();
	
	
    public Editor(){
        super();
        setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);	
        // Adding the pane to the viewport makes it the scrolled view, so scroll bars appear only
        // when the text grows past the visible area.
        this.getViewport().add(edit);
	
			
    }
	
    public void remove(){
        edit.remove();
    }
	
    public void append(String cadena, Color color){
        // Each appended string ends with a line break, so every call starts a new line.
        edit.append(cadena+"\n", color);
    }
	
    public class EditorTexto extends JTextPane {
        Style Linea;
        Style Titulo;
        Style s;
        StyleContext sc ;
        DefaultStyledDocument doc;
		
        Color color = Color.BLACK;
        public void remove(){
            try {
             
                // Removing from offset 0 for the full length empties the document. On an empty
                // document the length is 0, so nothing is removed.
                doc.remove(0, doc.getLength());
            } catch (BadLocationException e) {};
			
        }
	
        public EditorTexto(){
            super();
            sc = new StyleContext();
            doc = new DefaultStyledDocument(sc);
            // Styles are defined before the document is installed, because append with a color
            // looks up Linea by name and expects it to exist.
            Editable( false );
            DeficionEstilos();
            setDocument( doc );
        }
	
        public void Editable( boolean Editable ){
            if (Editable==false){
                setEditable(false);
                setCaretColor( Color.white );
                setSelectionColor(Color.BLUE);
			
            } else 
                setEditable(true);
        }
	
        public void append( String cadena, Color color ){
		
            // The style name includes the color's toString, so each distinct color gets one style
            // that is reused. The first append in Color.RED creates "tmp" plus
            // "java.awt.Color[r=255,g=0,b=0]", and later red appends find that style.
            Style tmp = sc.getStyle("tmp"+color);
            if (tmp == null){
                // A new color style inherits from Linea, so it keeps the bold Helvetica 12
                // settings and the spacing, and overrides only the foreground.
                tmp = sc.addStyle("tmp"+color,sc.getStyle("Linea"));
                StyleConstants.setForeground(tmp, color);
            }else{
                StyleConstants.setForeground(tmp, color);
            }
		
            try {
                doc.insertString(doc.getLength(), cadena,tmp);
            } catch (BadLocationException e) {
                System.err.println("Internal error: " + e);
            }
		
        }
	
        public void append (String cadena,String Estilo ){
            try {
                // The text is inserted with no character attributes. The named style is then set
                // as the logical style of the paragraph that holds the last inserted character.
                doc.insertString(doc.getLength(), cadena,null);
                doc.setLogicalStyle(doc.getLength()-1, sc.getStyle(Estilo));
			
            } catch (BadLocationException e) {
                System.err.println("Internal error: " + e);
            }
		
        }
	
        public void DeficionEstilos(){
			
            // Linea builds on the context's default style, so any attribute not set here falls
            // back to the default.
            Linea = sc.getStyle(StyleContext.DEFAULT_STYLE );
            Linea = sc.addStyle("Linea", Linea);
            StyleConstants.setFontFamily(Linea, "Helvetica");
            StyleConstants.setBold(Linea, true);
            StyleConstants.setAlignment( Linea, StyleConstants.ALIGN_LEFT);
            StyleConstants.setSpaceAbove( Linea, 10.0f );
            StyleConstants.setSpaceBelow( Linea, 10.0f);
            StyleConstants.setFontSize( Linea, 12 );
            // White is only the base color, because each colored append replaces the foreground in
            // its own derived style.
            StyleConstants.setForeground( Linea, Color.WHITE );
			
			
			
        }
    }
}
