/*
 * Binds the project description page's widgets to named fields of a record. It keeps the month
 * count in step with the start and end dates, writes a description for the chosen operation regime
 * into the XML output, and checks the data in three groups. The constructor registers the fields
 * only when the page is found, and on_update, on_xml and the validar methods all reach the values
 * through getByName under the same names. Each validar method calls extract first, so it checks
 * what the widgets hold at that moment, and it appends to the list it is given or to a new titled
 * group.
 */
package fme;

import java.util.Date;

class CBRegisto_DadosProjecto
extends CBRegisto {
	
	public Frame_Proj_1 P07;

	public String getPagina(){  return "Proj_1";  }
	
	CBRegisto_DadosProjecto(){
		tag="DadosProjecto";
		P07=(Frame_Proj_1)fmeApp.Paginas.getPage("Proj_1");
		// If the page is not loaded, the constructor returns before started is set and before any
		// field is added, so none of these names is registered.
		if( P07==null ){
			return;
		}
		started=true;
		Campos.add(new CHCampo_Text( "acronimo",P07.getJTextField_Acronimo(),null,this));
		Campos.add(new CHCampo_Text( "designacao",P07.getJTextField_Designacao(),null,this));
		Campos.add(new CHCampo_Combo( "regime_op","RegimeOperacao",P07.getJComboBox_RegimeOperacao(),this));
		CHCampo_Opt opt_c=new CHCampo_Opt("simplex",this); 
		opt_c.setOptions("S","N");
		opt_c.addComponent(P07.getJCheckBox_SimplexSim());
		opt_c.addComponent(P07.getJCheckBox_SimplexNao());
		opt_c.dummy = P07.jCheckBox_SimplexClear;
		Campos.add( opt_c );
		CHCampo_Opt opt_c17=new CHCampo_Opt("simplex2017",this); 
		opt_c17.setOptions("S","N");
		opt_c17.addComponent(P07.getJCheckBox_Simplex2017Sim());
		opt_c17.addComponent(P07.getJCheckBox_Simplex2017Nao());
		opt_c17.dummy = P07.jCheckBox_Simplex2017Clear;
		Campos.add( opt_c17 );
		Campos.add(new CHCampo_Text( "dt_inicio",P07.getJTextField_Inicio(),CFLib.VLD_DATA,this));
		Campos.add(new CHCampo_Text( "n_meses",P07.getJTextField_Meses(),CFLib.VLD_VALOR_S,this));
		Campos.add(new CHCampo_Text( "dt_fim",P07.getJTextField_Fim(),CFLib.VLD_DATA,this));
		Campos.add(new CHCampo_Text( "inv_geral",P07.getJTextField_InvGeral(),CFLib.VLD_VALOR,null));
		Campos.add(new CHCampo_Text( "inv_pessoal",P07.getJTextField_InvPessoal(),CFLib.VLD_VALOR,null));
		Campos.add(new CHCampo_Text( "inv_fse",P07.getJTextField_InvFSE(),CFLib.VLD_VALOR,null));
		Campos.add(new CHCampo_Text( "investimento",P07.getJTextField_InvTotal(),CFLib.VLD_VALOR,null));
		CHCampo_Opt opt_f=new CHCampo_Opt("formacao",this); 
		opt_f.setOptions("S","N");
		opt_f.addComponent(P07.getJCheckBox_Sim());
		opt_f.addComponent(P07.getJCheckBox_Nao());
		opt_f.dummy = P07.jCheckBox_FormacaoClear;
		Campos.add(opt_f);
	}
	
	void on_update( String tag ){
		// Only a change to either date recomputes n_meses. The count is blanked when a date is
		// missing or the end sorts before the start, so n_meses is never called from here with an
		// inverted range; the string comparison follows date order for the fixed year-month-day
		// layout that n_meses reads.
		if( tag.equals("dt_inicio") || tag.equals("dt_fim"))
			{
				String dt_inicio = this.getByName("dt_inicio").v;
				String dt_fim = this.getByName("dt_fim").v;
				if( (dt_inicio.length() == 0) || (dt_fim.length() == 0) ||
						(dt_fim.compareTo(dt_inicio) < 0))
					this.getByName("n_meses").setStringValue( "" );
				else
					this.getByName("n_meses").setStringValue(Double.toString(n_meses(dt_inicio,dt_fim)));
			}
	}
	
	// número de meses entre as duas datas, contando as fracções do mês inicial e do mês final
	double n_meses(String dt_inicio, String dt_fim){
		// Expects both strings to hold a four-digit year at positions 0-3, the month at 5-6 and
		// the day at 8-9; otherwise substring or parseInt throws. The result is the whole months
		// strictly between the two months, plus the share of the start month from dia_i onward,
		// plus the share of the end month up to dia_f.
		int ano_i,ano_f,mes_i,mes_f,dia_i,dia_f;
		double n_meses,mes,dias=0;
		ano_i=Integer.parseInt(dt_inicio.substring(0, 4));
		ano_f=Integer.parseInt(dt_fim.substring(0, 4));
		mes_i=Integer.parseInt(dt_inicio.substring(5, 7));
		mes_f=Integer.parseInt(dt_fim.substring(5, 7));
		dia_i=Integer.parseInt(dt_inicio.substring(8, 10));
		dia_f=Integer.parseInt(dt_fim.substring(8, 10));
		// Example: 2020-01-15 to 2020-03-10 gives 0+(3-1-1)=1 whole month (February), plus
		// (31-15+1)/31 = 17/31 of January, plus 10/31 of March, about 1.871. Within a single month
		// the base is -1, so 2021-04-01 to 2021-04-30 gives -1+30/30+30/30 = 1.
		n_meses=12*(ano_f-ano_i)+(mes_f-mes_i-1);
		mes=mes_i;
		if (mes==1 || mes==3 || mes==5 || mes==7 || mes==8 || mes==10 || mes==12) {
			dias=31;		
		}
		if (mes==4 || mes==6 || mes==9 || mes==11){
			dias=30;
		}
		// February counts 29 days whenever the year is divisible by 4, with no other leap-year
		// rule.
		if (mes==2 && ano_i%4==0){
			dias=29;
		}
		if (mes==2 && ano_i%4!=0){
			dias=28;
		}
		n_meses=n_meses+((dias-dia_i+1)/dias);
		mes=mes_f;
		if (mes==1 || mes==3 || mes==5 || mes==7 || mes==8 || mes==10 || mes==12) {
			dias=31;		
		}
		if (mes==4 || mes==6 || mes==9 || mes==11){
			dias=30;
		}
		if (mes==2 && ano_f%4==0){
			dias=29;
		}
		if (mes==2 && ano_f%4!=0){
			dias=28;
		}
		// dia_f is an int but dias is a double, so this is a fractional division.
		n_meses=n_meses+((dia_f)/dias);
		return n_meses;
	}
	
	String on_xml( String tag ){
		String s="";
		// Only regime_op adds extra XML. Its code is looked up in the RegimeOperacao table and the
		// description is written as regime_op_d; an empty element is written when no code is
		// chosen, and any other tag adds nothing.
		if( tag.equals("regime_op")){
			String c=getByName(tag).getStringValue();
			if( c.length()==0 ){
				s+="<regime_op_d/>\n";;
			}else{
				s+=_lib.xml_encode("regime_op_d",CTabelas.RegimeOperacao.getDesign(c));
			}
		}
		return s;
	}
	
	CHValid_Grp validar_1( CHValid_Grp err_list ){
		if( err_list==null )
			err_list=new CHValid_Grp(this,"Descrição e Tipologia");
		this.extract();
		
		if( this.getByName("designacao").isEmpty() )
			err_list.add_msg(new CHValid_Msg("designacao","Designação - %o"));

		if( this.getByName("regime_op").isEmpty() )
			err_list.add_msg(new CHValid_Msg("regime_op","Regime/Operação - %o"));
		else if(!CBData.regime_op.equals("") && !this.getByName("regime_op").v.substring(0,2).matches(CBData.regime_op))
			err_list.add_msg(new CHValid_Msg("regime_op","Regime/Operação - opção inválida, só são permitidas candidaturas ao regime geral"));

		// Subproject errors are added to this same group.
		CBData.Subprojecto.validar( err_list);
		
		// Each Simplex answer must agree with its list of measures: S needs at least one measure
		// and N needs none. The duplicate check on the m_simplex column runs whenever the question
		// is answered, whatever the answer.
		if(this.getByName("simplex").isEmpty() )
			err_list.add_msg(new CHValid_Msg("simplex","O projeto está inserido nas medidas Simplex 2016? - %o"));
		else {
			if( this.getByName("simplex").v.equals( "S" ) && CBData.MedidasSimplex.isEmpty() )
				err_list.add_msg(new CHValid_Msg("simplex","Em caso afirmativo, indique a(s) medida(s) Simplex 2016 em que se insere - %o"));
			if( this.getByName("simplex").v.equals( "N" ) && !CBData.MedidasSimplex.isEmpty() )
				err_list.add_msg(new CHValid_Msg("simplex","Em caso afirmativo, indique a(s) medida(s) Simplex 2016 em que se insere - Neste Caso Não Preenche"));
			if( !CBData.MedidasSimplex.isUnique("m_simplex") )
				err_list.add_msg(new CHValid_Msg("simplex","Medidas Simplex 2016 - Não podem existir medidas repetidas"));
		}
			
		if( this.getByName("simplex2017").isEmpty() )
			err_list.add_msg(new CHValid_Msg("simplex2017","O projeto está inserido nas medidas Simplex 2017? - %o"));
		else {
			if( this.getByName("simplex2017").v.equals( "S" ) && CBData.MedidasSimplex2017.isEmpty() )
				err_list.add_msg(new CHValid_Msg("simplex2017","Em caso afirmativo, indique a(s) medida(s) Simplex 2017 em que se insere - %o"));
			if( this.getByName("simplex2017").v.equals( "N" ) && !CBData.MedidasSimplex2017.isEmpty() )
				err_list.add_msg(new CHValid_Msg("simplex2017","Em caso afirmativo, indique a(s) medida(s) Simplex 2017 em que se insere - Neste Caso Não Preenche"));
			if( !CBData.MedidasSimplex2017.isUnique("m_simplex") )
				err_list.add_msg(new CHValid_Msg("simplex2017","Medidas Simplex 2017 - Não podem existir medidas repetidas"));
		}
		
		return err_list;
	}
	
	CHValid_Grp validar_2( CHValid_Grp err_list ){
		if( err_list==null )
			err_list=new CHValid_Grp(this,"Calendarização");
		this.extract();
		
		// The bounds are checked by string comparison against fixed dates, so they depend on the
		// same year-month-day layout.
		if( this.getByName("dt_inicio").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dt_inicio","Data de Início da Operação - %o"));
		else if( this.getByName("dt_inicio").v.compareTo("2014-01-01")<0 )
			err_list.add_msg(new CHValid_Msg("dt_inicio","Data de Início da Operação não pode ser anterior a 2014-01-01"));
		
		if( this.getByName("dt_fim").isEmpty() )
			err_list.add_msg(new CHValid_Msg("dt_fim","Data de Fim da Operação - %o"));
		else if( this.getByName("dt_fim").v.compareTo("2023-12-31")>0 )
			err_list.add_msg(new CHValid_Msg("dt_fim","Data de Fim da Operação não pode ser posterior a 2023-12-31"));
		
		// The order check uses parsed dates and runs only when both parse to non-null; its message
		// is attached to dt_inicio.
		Date dt_inicio = CFLib.VLD_DATA.parse_date(this.getByName("dt_inicio").v);
		Date dt_fim = CFLib.VLD_DATA.parse_date(this.getByName("dt_fim").v);
		
		if( dt_inicio!=null && dt_fim!=null ) {
			if( dt_fim.before( dt_inicio ) ) {
				err_list.add_msg(new CHValid_Msg("dt_inicio","Data de Início não pode ser posterior à Data de Fim da Operação"));
			}
		}
		
		return err_list;
	}
	
	CHValid_Grp validar_3( CHValid_Grp err_list ){
		if( err_list==null )
			err_list=new CHValid_Grp(this,"Formação");
		this.extract();
		
		if( this.getByName("formacao").v.equals("") )
			err_list.add_msg(new CHValid_Msg("formacao","Pretende apresentar um Programa de Formação associado ao projeto? - %o"));
		
		return err_list;
	}
}
